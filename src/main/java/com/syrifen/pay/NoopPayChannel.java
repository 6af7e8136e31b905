/*
 * Pay channel that records the activity and web view like the others but completes no payment.
 */
package com.syrifen.pay;

import android.app.Activity;
import android.webkit.WebView;

import java.util.HashMap;

import org.json.JSONObject;

public class NoopPayChannel extends PayChannel {
    public NoopPayChannel() {
    }

    @Override
    public void init(Activity activity, WebView webView, JSONObject piPayConf) throws Exception {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void pay(JSONObject order) throws Exception {
        // Reads the order parameters but starts no payment.
        order.getString("urlParams");
        new HashMap<>();
    }
}
