package com.syrifen.jsbridge;

/**
 * Handler that does nothing with the call and gives no answer; subclasses handle what they need.
 */
public class BaseBridgeHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
