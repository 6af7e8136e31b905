/*
 * Transport-level callback: either a failure message with its exception, or the typed response
 * value.
 */
package com.obrinor.jsykt.http.base.callback;

/**
 * 网络请求回调
 */
public interface HttpCallback<T> {

    void onHttpFailure(String msg, Exception e);

    void onHttpSuccess(T t);
}
