/*
 * Bridge handler for alert requests from web content. handler() parses the JSON data for message,
 * title and button text and stores them, with the callback, in fields. showAlert() later builds a
 * dialog from those fields, and its AlertOkListener reads mCallBackFunction back when the button
 * is pressed. showAlert() therefore depends on handler() having run first.
 */
package com.syrifen.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syrifen.jsbridge.BridgeHandler;
import com.syrifen.jsbridge.CallBackFunction;

public class AlertPlugin implements BridgeHandler{
    public static final String NAME = "alert";
    public static final String TAG = "alert";
    protected String message;
    protected String title;
    protected String button;
    protected CallBackFunction mCallBackFunction;

    public void showAlert(Activity activity){
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new AlertOkListener(this))
                .create()
                .show();
    }

    @Override
    public void handler(String data, CallBackFunction callBackFunction){
        Log.i(TAG,"handler = alert, data from web = " + data);
        // Any exception here is logged and swallowed. No callback is sent from this method; the
        // page is answered only through the dialog's button.
        try{
            JSONObject jsonObj = JSON.parseObject(data);
            this.message = jsonObj.getString("message");
            this.title = jsonObj.getString("title");
            this.button = jsonObj.getString("button");
            this.mCallBackFunction = callBackFunction;
        }catch (Exception e){
            Log.e(TAG, "handler Exception", e);
        }

    }
}
