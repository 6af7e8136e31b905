/*
 * Base class for HTTP clients that gives subclasses two helpers for reporting a result through
 * HttpCallback. It leaves every ObrinorHttpWrapper method to them.
 */
package com.obrinor.jsykt.http;

import com.obrinor.jsykt.http.base.ObrinorHttpWrapper;
import com.obrinor.jsykt.http.base.callback.HttpCallback;

/**
 * 网络客户端基类：统一回调请求结果
 */
public abstract class ObrinorHttpWrapperImpl implements ObrinorHttpWrapper {

    /**
     * A null callback is skipped. A null exception passes null for both the message and the
     * exception.
     */
    protected void responseFailure(HttpCallback<String> callback, Exception e) {
        if (callback != null) {
            callback.onHttpFailure(e != null ? e.getMessage() : null, e);
        }
    }

    /**
     * A null callback means the result is dropped.
     */
    protected void responseSuccess(HttpCallback<String> callback, String result) {
        if (callback != null) {
            callback.onHttpSuccess(result);
        }
    }
}
