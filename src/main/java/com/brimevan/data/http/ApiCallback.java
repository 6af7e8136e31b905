/*
 * Receives one request's outcome: the typed result on success, or an int code and message on
 * failure, plus a completion call with no arguments.
 */
package com.brimevan.data.http;

public interface ApiCallback<T> {
    void onSuccess(T t);

    void onFailure(int code,String msg);

    void onCompleted();
}
