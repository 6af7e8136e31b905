package com.syrifen.pay;

import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

class StorePutHandler implements MethodHandler {
    final StorePlugin storePlugin;
    StorePutHandler(StorePlugin aPlugin) {
        this.storePlugin = aPlugin;
    }

    /**
     * Without a callback nothing is written. With no store set, the caller gets {"result":false}.
     */
    @Override
    public void handler(final String data, final CallBackFunction callBackFunction) {
        if(callBackFunction != null){
            String result = "{\"result\":false}";
            if(this.storePlugin.store != null){
                result = this.storePlugin.store.putValue("", "");
            }
            callBackFunction.onCallBack(result);
        }
    }
}
