/*
 * Answers the store bridge's put method when a callback is present. It passes the request's "key"
 * and "value" strings to the store's putValue() and forwards the string that call returns. While
 * no store is set, it answers {"result":false}.
 */
package com.syrifen.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

class StorePutHandler implements MethodHandler {
    final StorePlugin storePlugin;
    StorePutHandler(StorePlugin aPlugin) {
        this.storePlugin = aPlugin;
    }

    @Override
    public void handler(final String data, final CallBackFunction callBackFunction) {
        if(callBackFunction != null){
            String result = "{\"result\":false}";
            if(this.storePlugin.store != null){
                // The data is parsed only once a store exists, so without a store the false answer
                // is sent even for malformed data.
                JSONObject object = JSON.parseObject(data);
                result = this.storePlugin.store.putValue(object.getString("key"), object.getString("value"));
            }
            callBackFunction.onCallBack(result);
        }
    }
}
