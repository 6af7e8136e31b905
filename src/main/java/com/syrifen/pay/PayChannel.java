/*
 * Base for payment channels: subclasses store the activity and web view in init and start a
 * payment in pay, and notifyResult maps a result code onto the activity result and a UI step
 * posted to the web view.
 */
package com.syrifen.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

public abstract class PayChannel {

    protected Activity activity = null;
    protected WebView webView = null;

    public abstract void init(Activity activity, WebView webView, JSONObject params) throws Exception;

    public abstract void pay(JSONObject orderInfo) throws Exception;

    /**
     * init must have set activity first. Code 0 sets result 1 and calls the page's payCallback, 3
     * sets result 2 and posts PayCancelTask, and every other code, including 2, sets result 0 and
     * posts the failure dialog; with no web view nothing is posted.
     */
    public void notifyResult(int result, String channel) {
        Log.i("PayChannel", "支付结果返回码" + result);
        if(result == 0){
        	Bundle bundle = new Bundle();
            bundle.putString("payType", channel);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            activity.setResult(1, intent);
        }else if (result == 3){
            activity.setResult(2);
            if (this.webView != null) {
                webView.post(new PayCancelTask(this));
                return;
            }
        }else {
            activity.setResult(0);
            if (this.webView != null) {
                webView.post(new PayFailDialog(this));
                return;
            }
        }
        if (this.webView != null) {
            webView.post(new PayCallbackRunnable(this, result));
        }
    }
}
