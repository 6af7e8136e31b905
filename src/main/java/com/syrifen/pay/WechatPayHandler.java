/*
 * Payment channel for the WeChat SDK. init checks the order's "appid", stores it as the shared app
 * id, creates the API object and registers the app. pay then builds a PayReq from the order JSON
 * and sends it, using the api that init created, so init must run first.
 */
package com.syrifen.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付处理类
 */
public class WechatPayHandler extends PayChannel {
    private static String appId="YOUR_WECHAT_APP_ID";
    public static String getAppId() {
        return appId;
    }
    public static void setAppId(String appId) {
        WechatPayHandler.appId = appId;
    }

    private IWXAPI api =null;

    @Override
    public void init(Activity activity, WebView webView, JSONObject pay) throws Exception{
        //判断appid是否一致,不一致则更新
        String appid = pay.getString("appid");
        // A missing "appid" makes getString throw, and an empty one throws IllegalStateException.
        // Any other value that differs from the stored id replaces it for all instances.
        if (appid == null || appid.length() <= 0 || !getAppId().equals(appid)) {
            if (TextUtils.isEmpty(appid)){
                throw new IllegalStateException("appid is required");
            }
            WechatPayHandler.setAppId(appid);
        }
        this.activity=activity;
        this.webView=webView;

        api= WXAPIFactory.createWXAPI(activity,null);
        boolean register = api.registerApp(appid);
        Log.d("WechatPayHandler","api.registerApp="+register+",appid="+appid);
    }

    @Override
    public void pay(JSONObject pay) throws Exception {

        PayReq req = new PayReq();
        // Each field is read by its lowercase key, and a missing key throws JSONException before
        // anything is sent.
        req.appId = pay.getString("appid");
        req.partnerId =pay.getString("partnerid");
        req.prepayId = pay.getString("prepayid");
        req.nonceStr = pay.getString("noncestr");
        req.timeStamp = pay.getString("timestamp");
        req.packageValue = pay.getString("package");
        req.sign =pay.getString("sign");

        api.registerApp(req.appId);
        boolean result =api.sendReq(req);
        Log.d("WechatPayHandler","api.sendReq="+req.prepayId+",result="+result);
    }
}
