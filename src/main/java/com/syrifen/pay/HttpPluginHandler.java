/*
 * Single entry point for HTTP requests coming from the web page. It parses the JSON, picks a
 * handler by its "method" field and lets that handler use the shared client field. initClient must
 * set that field before any request gets a reply.
 */
package com.syrifen.pay;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.jsbridge.BridgeHandler;
import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;

import java.util.HashMap;
import java.util.Map;

public class HttpPluginHandler implements BridgeHandler{

    /**
     * Created eagerly when the class loads, so every caller shares this one registry and its
     * client.
     */
    private static HttpPluginHandler instance= new HttpPluginHandler();
    private Map<String, MethodHandler> handlers = new HashMap<>();
    HttpUtil client;
    private HttpPluginHandler(){
        handlers.put("get", new GetHandler(this));
        handlers.put("post", new PostHandler(this));
        handlers.put("put", new PutHandler(this));
    }


    @Override
    public void handler(String data, CallBackFunction callBackFunction) {

        Log.i("httpplugin" , " data from web = " + data);
        try {
            JSONObject object = JSON.parseObject(data);
            String method = object.getString("method");
            // An unknown or missing method is only logged, and so is any exception escaping a
            // handler (a parse error, or anything other than IOException). In those cases the
            // callback is never invoked.
            MethodHandler methodHandler = this.handlers.get(method);
            if (methodHandler  != null){
                methodHandler.handler(data,callBackFunction);
            }else {
                Log.i("httpplugin" , " not found  methodHandler " +method);
            }
        } catch (Exception e) {
            Log.e("httpplugin","handler Exception",e);
        }
    }


    public static HttpPluginHandler getInstance(){
        return instance;
    }

    public void initClient(Context context) {
        client = new HttpUtil(context);
    }
}
