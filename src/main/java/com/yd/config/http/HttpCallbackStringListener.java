package com.yd.config.http;

/**
 * Result of an HttpUtils request read as text; called on the main thread.
 */
public interface HttpCallbackStringListener {

    void onSuccess(String response);

    void onError(Exception e);
}
