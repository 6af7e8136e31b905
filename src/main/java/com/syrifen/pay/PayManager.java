package com.syrifen.pay;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Runs the H5 page's payments one at a time: picks the channel the order names, starts it, and
 * hands the channel's result back to it.
 */
public class PayManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAYING = 1;

    private static final PayManager INSTANCE = new PayManager();

    private int payState = STATE_IDLE;
    private PayChannel channel;
    private JSONObject order;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return STATE_PAYING from the start of a payment until its result arrives
     */
    public int getPayState() {
        return payState;
    }

    /**
     * @param base64Order base64 of the order's JSON; its "channel" "wechat_app" pays through
     *                    WeChat, "alipay_app" through Alipay, anything else through no channel
     */
    public void pay(Activity activity, WebView webView, String base64Order) throws Exception {
        String json = new String(Base64.decode(base64Order.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
        JSONObject order = new JSONObject(json);
        String name = order.optString("channel");
        PayChannel payChannel;
        if ("wechat_app".equals(name)) {
            payChannel = new WechatPayHandler();
        } else if ("alipay_app".equals(name)) {
            payChannel = new AlipayChannel();
        } else {
            payChannel = new NoopPayChannel();
        }
        payChannel.init(activity, webView, order);
        this.channel = payChannel;
        this.order = order;
        payState = STATE_PAYING;
        payChannel.pay(order);
    }

    /**
     * @param code 0 paid, 1 failed, 2 waiting for confirmation, 3 cancelled
     */
    public void notifyResult(int code, String channelName) {
        payState = STATE_IDLE;
        if (channel != null) {
            channel.notifyResult(code, channelName);
        }
    }

    public void cancel() {
        payState = STATE_IDLE;
    }

    /**
     * Pays the last order again through the same channel.
     */
    public void retry() {
        if (channel == null || order == null) {
            return;
        }
        try {
            payState = STATE_PAYING;
            channel.pay(order);
        } catch (Exception e) {
            payState = STATE_IDLE;
            Log.w("PayManager", "retry Exception", e);
        }
    }
}
