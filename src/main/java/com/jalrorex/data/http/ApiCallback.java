/*
 * Reports an API call's outcome: typed data on success, or an int status and text on failure, plus
 * a separate completion signal.
 */
package com.jalrorex.data.http;

public interface ApiCallback<T> {

    void onSuccess(T data);

    void onFailure(int status,String data);

    void onCompleted();

}
