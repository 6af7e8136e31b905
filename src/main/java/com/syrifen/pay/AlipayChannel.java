/*
 * Starts an Alipay payment on a worker thread and routes the SDK's result back through handler to
 * AlipayResultHandler, which runs on the thread that created this channel.
 */
package com.syrifen.pay;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

public class AlipayChannel extends PayChannel {
    private Handler.Callback callback = new AlipayResultHandler(this);
    /**
     * Created without a Looper, so it binds to the constructing thread's Looper; construct this
     * channel on a thread that has one.
     */
    Handler handler = new Handler(callback);

    @Override
    public void init(Activity activity, WebView webView, JSONObject params) throws Exception {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void pay(JSONObject order) throws Exception {
        String urlParams = order.getString("urlParams");
        AlipayPayTask task = new AlipayPayTask(this, urlParams);
        Thread thread = new Thread(task);
        thread.start();
    }
}
