/*
 * Answers getPhoneInfo with the plugin's PhoneInfo text, or {"result":false} while none is set;
 * with no callback it does nothing.
 */
package com.syrifen.pay;

import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

class PhoneInfoHandler implements MethodHandler {
    final InfoPlugin plugin;

    PhoneInfoHandler(InfoPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            String result = "{\"result\":false}";
            // Read on each call, so a PhoneInfo set later is picked up.
            if (plugin.phoneInfo != null) {
                result = plugin.phoneInfo.getInfo();
            }
            function.onCallBack(result);
        }
    }
}
