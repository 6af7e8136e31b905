/*
 * Posts HTTP results from a worker thread to the main looper of the given context. Each instance
 * wraps a single listener, string or bytes, chosen by the constructor, and the other field stays
 * null. A doSuccess overload that does not match the listener type therefore posts a task that
 * does nothing.
 */
package com.yd.config.http;

import android.content.Context;
import android.os.Handler;

/**
 * Hands an HttpUtils result from its worker thread to the listener on the context's main thread.
 */
public class ResponseCall {

    private Handler mHandler;
    private HttpCallbackStringListener mStringListener;
    private HttpCallbackBytesListener mBytesListener;

    public ResponseCall(Context context, HttpCallbackStringListener listener) {
        // The main looper is captured once here, so every callback runs on it, whichever thread
        // calls doSuccess or doFail.
        mHandler = new Handler(context.getMainLooper());
        mStringListener = listener;
    }

    public ResponseCall(Context context, HttpCallbackBytesListener listener) {
        mHandler = new Handler(context.getMainLooper());
        mBytesListener = listener;
    }

    public void doSuccess(final String response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStringListener != null) {
                    mStringListener.onSuccess(response);
                }
            }
        });
    }

    public void doSuccess(final byte[] data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBytesListener != null) {
                    mBytesListener.onSuccess(data);
                }
            }
        });
    }

    public void doFail(final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Whichever listener was set receives the failure, since the constructors set only
                // one of them per instance.
                if (mStringListener != null) {
                    mStringListener.onError(e);
                } else if (mBytesListener != null) {
                    mBytesListener.onError(e);
                }
            }
        });
    }
}
