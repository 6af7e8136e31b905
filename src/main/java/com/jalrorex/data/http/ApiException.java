package com.jalrorex.data.http;

/**
 * Thrown by HttpMethods when the server answers with an error: errorCode is the server's code
 * (e.g. "545" = token expired), the message is the text to show.
 */
public class ApiException extends RuntimeException {

    private String errorCode;

    public ApiException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
