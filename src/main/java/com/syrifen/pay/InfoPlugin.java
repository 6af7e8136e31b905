/*
 * Singleton bridge handler that answers info requests from the web page: it reads the method field
 * from the JSON data and passes the whole data string and callback to the matching MethodHandler.
 * PhoneInfo and UserInfo are held here for those handlers to read.
 */
package com.syrifen.pay;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syrifen.jsbridge.BridgeHandler;
import com.syrifen.jsbridge.CallBackFunction;
import com.syrifen.jsbridge.MethodHandler;
import com.syrifen.jsbridge.api.PhoneInfo;
import com.syrifen.jsbridge.api.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class InfoPlugin implements BridgeHandler {

    private static InfoPlugin INSTANCE = new InfoPlugin();

    private InfoPlugin() {
    }

    private Map<String, MethodHandler> handlers = new HashMap<String, MethodHandler>();

    {
        handlers.put("getPhoneInfo", new PhoneInfoHandler(this));
        handlers.put("getUserInfo", new UserInfoHandler(this));
    }

    PhoneInfo phoneInfo;
    UserInfo userInfo;

    @Override
    public void handler(String data, CallBackFunction function) {
        Log.i("Infoplugin", "handler = Infoplugin, data from web = " + data);
        try {
            com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(data);
            String method = jsonObj.getString("method");
            MethodHandler methodHandler = handlers.get(method);
            // Unknown methods and parse errors are only logged, so the page gets no callback for
            // them.
            if (methodHandler != null) {
                methodHandler.handler(data, function);
            } else {
                Log.i("Infoplugin", "handler = Infoplugin, not found  methodHandler " + method);
            }
        } catch (Exception e) {
            Log.e("Infoplugin", "handler Exception", e);
        }

    }


    public static InfoPlugin getInstance() {
        return INSTANCE;

    }

}
