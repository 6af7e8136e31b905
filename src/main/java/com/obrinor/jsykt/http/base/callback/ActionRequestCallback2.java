/*
 * Adds an error-code variant of the server error callback. The message-only form forwards with
 * code -1, so subclasses implement only the coded one.
 */
package com.obrinor.jsykt.http.base.callback;

/**
 * 业务请求回调：服务端错误时同时回调错误码
 */
public abstract class ActionRequestCallback2<T> implements ActionRequestCallback<T> {

    public abstract void onServerReturnError(int errCode, String msg);

    /**
     * 没有错误码时以 -1 回调
     */
    @Override
    public void onServerReturnError(String desc) {
        onServerReturnError(-1, desc);
    }
}
