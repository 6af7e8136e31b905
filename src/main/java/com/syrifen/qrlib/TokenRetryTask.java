/*
 * Calls TokenManager.handleResponseCode with fixed arguments false and 1 plus the stored request
 * type, logging any exception so none escapes the running thread.
 */
package com.syrifen.qrlib;

import android.content.Context;
import android.util.Log;

class TokenRetryTask implements Runnable{

    final TokenManager handler;
    final Context context;
    final int requestType;

    TokenRetryTask(final TokenManager handler, final Context context, final int requestType){
        this.handler = handler;
        this.context = context;
        this.requestType = requestType;
    }

    @Override
    public void run(){
        try {
            handler.handleResponseCode(context, false, 1, requestType);
        } catch (Exception e) {
            Log.e(TokenManager.TAG, "handleActionGetToken err", e);
        }
    }
}
