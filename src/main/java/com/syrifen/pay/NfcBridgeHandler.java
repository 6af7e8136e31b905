/*
 * Routes NFC bridge calls from web content. handler() parses the JSON data, reads its "method"
 * field, and gives the full raw data string and callback to the MethodHandler registered under
 * that name. The constructor registers a NullResultHandler for thirteen method names.
 * registerMethod() adds or replaces entries, so a name is overridden by registering it after
 * construction. Unknown methods and exceptions are only logged, and this class sends no callback
 * for them.
 */
package com.syrifen.pay;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.jsbridge.BridgeHandler;
import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

import java.util.HashMap;
import java.util.Map;

public class NfcBridgeHandler implements BridgeHandler {

    /**
     * Keyed by method name. A later put for the same name replaces the earlier handler.
     */
    private Map<String,MethodHandler> methodHandlers = new HashMap<>();

    public NfcBridgeHandler(){
        // Each name gets its own handler instance bound to this router.
        methodHandlers.put("hasFeatureNfc", new NullResultHandler(this));
        methodHandlers.put("isNfcEnable", new NullResultHandler(this));
        methodHandlers.put("isAlipayNfcEnable", new NullResultHandler(this));
        methodHandlers.put("register", new NullResultHandler(this));
        methodHandlers.put("isConnected", new NullResultHandler(this));
        methodHandlers.put("connect", new NullResultHandler(this));
        methodHandlers.put("close", new NullResultHandler(this));
        methodHandlers.put("transceive", new NullResultHandler(this));
        methodHandlers.put("getId", new NullResultHandler(this));
        methodHandlers.put("getHistoricalBytes",new NullResultHandler(this));
        methodHandlers.put("getTimeout", new NullResultHandler(this));
        methodHandlers.put("setTimeout", new NullResultHandler(this));
        methodHandlers.put("unregister", new NullResultHandler(this));
    }

    public void registerMethod(String method, MethodHandler handler){
        // Null names and null handlers are dropped, so a request with no "method" field looks up
        // null and finds no entry.
        if(handler != null && method!= null){
            methodHandlers.put(method, handler);
        }
    }

    @Override
    public void handler(String data, CallBackFunction callBackFunction){
        Log.i("nfch5plugin","handler = nfch5plugin, data from web = " + data);
        try {
            JSONObject jsonObj = JSON.parseObject(data);
            String method = jsonObj.getString("method");
            MethodHandler methodHandler = methodHandlers.get(method);
            if(methodHandler!=null){
                // Handlers receive the unparsed string, so each one parses its own arguments.
                methodHandler.handler(data,callBackFunction);
            }else{
                Log.i("nfch5plugin","handler = nfch5plugin, not found  methodHandler " +method);
            }
        }catch (Exception e){
            Log.e("nfch5plugin", "handler Exception", e);
        }
    }
}
