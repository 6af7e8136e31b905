/*
 * Bridge method handler that answers with a null result, and does nothing when no callback is
 * given.
 */
package com.syrifen.pay;

import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

class NullResultHandler implements MethodHandler {
    final NfcBridgeHandler plugin;

    NullResultHandler(NfcBridgeHandler plugin) {
        this.plugin = plugin;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // Concatenating null yields {"result":null}.
            String result = "{\"result\":" + null + "}";
            function.onCallBack(result);
        }
    }
}
