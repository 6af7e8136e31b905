/*
 * Callback for TSM operations: either the typed result, or a string code and a message on failure.
 */
package com.obrinor.jsykt.tsm;

/**
 * TSM 操作结果回调
 */
public interface TsmCallback<T> {

    void onTsmOperateSuccess(T result);

    void onTsmOperateFail(String code, String msg);
}
