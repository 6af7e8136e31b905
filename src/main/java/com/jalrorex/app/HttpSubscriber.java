package com.jalrorex.app;

/**
 * {@link com.jalrorex.data.http.HttpSubscriber} (and its TOKEN_ERROR) under the name the old
 * screens use.
 */
public abstract class HttpSubscriber<T> extends com.jalrorex.data.http.HttpSubscriber<T> {
}
