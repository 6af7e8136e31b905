/*
 * Adds a success callback that carries a server code. The one-argument success forwards with an
 * empty code, so that call cannot be told apart from a real empty code.
 */
package com.obrinor.jsykt.http.base.callback;

/**
 * TSM请求回调：成功时同时回调服务端返回码
 */
public abstract class TsmActionRequestCallback<T> extends ActionRequestCallback2<T> {

    public abstract void onSuccess(T data, String code);

    @Override
    public void onSuccess(T result) {
        onSuccess(result, "");
    }
}
