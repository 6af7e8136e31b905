/*
 * Generic response envelope: a code and a description, both strings, plus typed data. responseCode
 * is text, so the success value "0000" must be compared as a string; a numeric 0 or "0" does not
 * match it.
 */
package com.obrinor.jsykt.http.business.response;

/**
 * 服务端返回：responseCode 为 "0000" 时成功，data 为业务数据
 */
public class BaseResult<T> {

    private String responseCode;
    private String responseDesc;
    private T data;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
