/*
 * Callback with three outcomes: a network failure with its exception, an error reported by the
 * server, or a typed success result.
 */
package com.obrinor.jsykt.http.base.callback;

/**
 * 业务请求回调：网络失败、服务端返回错误、成功
 */
public interface ActionRequestCallback<T> {

    /**
     * Network-level failure, so the server's answer, if any, never reached business handling.
     */
    void onFailure(String errMsg, Exception e);

    void onServerReturnError(String desc);

    void onSuccess(T result);
}
