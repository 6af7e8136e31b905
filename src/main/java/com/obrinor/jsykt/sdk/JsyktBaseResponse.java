/*
 * Base for SDK results: a result code and a message, both strings. The sdk.response types shown
 * extend it with their own fields.
 */
package com.obrinor.jsykt.sdk;

/**
 * SDK 接口结果：resultCd 为 "0" 时成功
 */
public class JsyktBaseResponse {

    private String resultCd;
    private String resultMsg;

    public String getResultCd() {
        return resultCd;
    }

    public void setResultCd(String resultCd) {
        this.resultCd = resultCd;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
