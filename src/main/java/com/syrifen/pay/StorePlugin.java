/*
 * Singleton bridge handler for key-value storage from web content. handler() parses the JSON data
 * and picks the MethodHandler registered under its "method" field, either "get" or "put". It
 * passes that handler the raw data and the callback. Both handlers read the package-private store
 * field, which stays null until code in this package assigns it. Unknown methods and exceptions
 * are only logged.
 */
package com.syrifen.pay;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.jsbridge.BridgeHandler;
import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;
import com.syrifen.jsbridge.api.Store;

import java.util.HashMap;
import java.util.Map;

public class StorePlugin implements BridgeHandler {

    Store store ;
    /**
     * Created eagerly when the class loads. The private constructor keeps this the only instance.
     */
    private static StorePlugin INSTANCE = new StorePlugin();
    private Map<String,MethodHandler> methodHandlers = new HashMap<>();

    private StorePlugin(){
        methodHandlers.put("get",new StoreGetHandler(this));
        methodHandlers.put("put",new StorePutHandler(this));
    }

    @Override
    public void handler(String data, CallBackFunction callBackFunction){
        Log.i("storeplugin","data from web = " + data);
        try {
            JSONObject jsonObj = JSON.parseObject(data);
            String method = jsonObj.getString("method");
            MethodHandler methodHandler = methodHandlers.get(method);
            if(methodHandler!=null){
                methodHandler.handler(data,callBackFunction);
            }else{
                Log.i("storeplugin","not found  methodHandler " +method);
            }
        }catch (Exception e){
            Log.e("storeplugin", "handler Exception", e);
        }
    }
    public static StorePlugin getInstance() {
        return INSTANCE;
    }

}
