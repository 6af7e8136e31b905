package com.yd.config.http;

/**
 * Result of an HttpUtils request read as bytes; called on the main thread.
 */
public interface HttpCallbackBytesListener {

    void onSuccess(byte[] data);

    void onError(Exception e);
}
