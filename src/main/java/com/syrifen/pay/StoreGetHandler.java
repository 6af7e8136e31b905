/*
 * Answers the store bridge's get method when a callback is present. It returns the store's value
 * for the request's "key", or {"result":false} while StorePlugin has no store set.
 */
package com.syrifen.pay;

import com.alibaba.fastjson.JSON;
import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

class StoreGetHandler implements MethodHandler {
    final StorePlugin storePlugin;
    StoreGetHandler(StorePlugin aPlugin) {
        this.storePlugin = aPlugin;
    }

    @Override
    public void handler(final String data, final CallBackFunction callBackFunction) {
        if(callBackFunction != null){
            String value = "{\"result\":false}";
            // The data is parsed only when a store exists, so without a store even malformed data
            // gets the false answer.
            if(this.storePlugin.store != null){
                value = this.storePlugin.store.get(JSON.parseObject(data).getString("key"));
            }
            callBackFunction.onCallBack(value);
        }
    }
}
