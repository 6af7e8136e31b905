/*
 * Generic envelope of a real-time bus query reply: a code, a message, and a payload whose type T
 * the caller picks.
 */
package com.jalrorex.data.bean.nearbysearch;

/**
 * 实时公交查询接口的返回：code "0000" 为成功
 */
public class BusQueryBaseRespond<T> {
    /**
     * code is a String, so its leading zeros survive; compare it with equals.
     */
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
