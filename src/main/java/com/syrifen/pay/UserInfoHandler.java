/*
 * Answers getUserInfo with the plugin's UserInfo text, or {"result":false} while none is set; with
 * no callback it does nothing.
 */
package com.syrifen.pay;

import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

class UserInfoHandler implements MethodHandler {
    final InfoPlugin plugin;

    UserInfoHandler(InfoPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            String result = "{\"result\":false}";
            // Read on each call, so a UserInfo set later is picked up.
            if (plugin.userInfo != null) {
                result = plugin.userInfo.getInfo();
            }
            function.onCallBack(result);
        }
    }
}
