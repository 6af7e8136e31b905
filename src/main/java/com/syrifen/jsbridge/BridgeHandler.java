package com.syrifen.jsbridge;

/**
 * Java side of a named bridge call from the page.
 */
public interface BridgeHandler {

    /**
     * @param data     what the page sent
     * @param function answers the page; null when the page wants no answer
     */
    void handler(String data, CallBackFunction function);
}
