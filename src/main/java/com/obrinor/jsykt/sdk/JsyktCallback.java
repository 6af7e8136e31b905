/*
 * Result callback for SDK calls: either the typed response, or a code and a message on failure.
 */
package com.obrinor.jsykt.sdk;

/**
 * SDK 接口结果回调（主线程）
 */
public interface JsyktCallback<T> {

    void onJsyktSuccess(T response);

    void onJsyktFail(String resultCd, String resultMsg);
}
