package com.syrifen.jsbridge;

/**
 * Sends the answer of one bridge call back to the other side.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
