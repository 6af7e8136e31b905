/*
 * Mutable holder for a reply's integer status, message text and result; result is kept as a raw
 * String, so the caller must parse any structured payload in it.
 */
package com.tencent.tmsecure.dksdk.Bean;

/**
 * A server reply as DataParseComm.parseResponseInfo reads it: code, msg and data.
 */
public class ResponseInfo {

    private int status;
    private String message;
    private String result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
