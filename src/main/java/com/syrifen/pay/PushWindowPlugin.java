/*
 * Bridge handler for pushWindow requests. handler() parses the JSON data into url, the optional
 * param object, and a closeCurrentWindow flag read from param. callback() sends {"result":true} or
 * {"result":false} through mCallBackFunction when one is set.
 */
package com.syrifen.pay;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.jsbridge.BridgeHandler;
import com.syrifen.jsbridge.CallBackFunction;

public class PushWindowPlugin implements BridgeHandler{
    public static final String NAME = "pushWindow";
    public static final String TAG = "pushWindow";
    //是否关闭当前页面
    protected boolean closeCurrentWindow = false;
    protected String url;
    protected JSONObject param;
    protected CallBackFunction mCallBackFunction;

    protected void callback(boolean result){
        if(mCallBackFunction!=null){
            // For example, callback(false) sends the string {"result":false}.
            mCallBackFunction.onCallBack("{\"result\":"+result+"}");
        }
    }

    @Override
    public void handler(String data, CallBackFunction callBackFunction){
        Log.i(TAG,"handler = pushWindow, data from web = " + data);
        try {
            JSONObject jsonObj = JSON.parseObject(data);
            this.url = jsonObj.getString("url");
            this.param = jsonObj.getJSONObject("param");
            if(this.param!=null){
                // getBooleanValue gives false when the key is missing, so only an explicit true
                // sets the flag.
                this.closeCurrentWindow = this.param.getBooleanValue("closeCurrentWindow");
            }else{
                // The flag is reset explicitly so a value from an earlier request does not carry
                // over.
                this.closeCurrentWindow = false;
            }
        }catch (Exception e){
            Log.e(TAG, "handler Exception", e);
        }
    }
}
