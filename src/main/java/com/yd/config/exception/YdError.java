package com.yd.config.exception;

/**
 * Why an ad request failed: a code and a message.
 */
public class YdError {

    private int code;
    private String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
