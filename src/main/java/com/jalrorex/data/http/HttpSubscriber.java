/*
 * Rx subscriber base whose onError sends failures with the token code in their message to
 * tokenError, which subclasses implement.
 */
package com.jalrorex.data.http;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> {


    public static String TOKEN_ERROR = "545";

    @Override
    public void onError(Throwable e) {
        // A null message is skipped, and any other error is dropped unless a subclass overrides
        // onError.
        if (e.getMessage() != null && e.getMessage().contains(TOKEN_ERROR)) {
            tokenError();
        }
    }

    public abstract void tokenError();
}
