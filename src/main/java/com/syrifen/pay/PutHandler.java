/*
 * Sends the url and data fields of a bridge call through the shared client of the plugin handler,
 * then returns the response, or a false result, through the callback.
 */
package com.syrifen.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

import java.io.IOException;

class PutHandler implements MethodHandler {
    final HttpPluginHandler bridge;

    PutHandler(HttpPluginHandler bridge) {
        this.bridge =bridge;
    }

    @Override
    public void handler(String data, CallBackFunction callBackFunction) {
        // When there is no client, the callback is never invoked.
        if (bridge.client == null) {
            return;
        }
        try {
            JSONObject object = JSON.parseObject(data);
            // Only IOException is caught here, so other exceptions, such as parse errors, reach
            // the caller.
            String payload = bridge.client.send(object.getString("url"), 2, object.getString("data"));
            if (callBackFunction != null) {
                // A null response is reported as {"result":false}, the same as an I/O failure.
                callBackFunction.onCallBack(payload == null ? "{\"result\":false}" : payload);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callBackFunction != null) {
                callBackFunction.onCallBack("{\"result\":false}");
            }
        }
    }
}
