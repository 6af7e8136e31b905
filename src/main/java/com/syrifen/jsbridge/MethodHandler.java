package com.syrifen.jsbridge;

/**
 * One method of a plugin that dispatches on the "method" field of the page's request.
 */
public interface MethodHandler {

    void handler(String data, CallBackFunction function);
}
