/*
 * Opens WeChat's business web view to start a withholding signing. The constructor creates an
 * IWXAPI and registers WXAppid, and wechatSign then sends a request that carries the
 * pre_entrustweb_id.
 */
package com.jalrorex.app.card.orginal.util.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 微信
 */

public class WxPayUtil {
    private IWXAPI iwxapi;
    public static final String WXAppid = "YOUR_WECHAT_APP_ID";//appid
    private static WxPayUtil wxPayUtil;

    public WxPayUtil(Context context) {
        iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(WXAppid);
    }

    /**
     * Builds a new instance and registers the app on every call, overwriting the static wxPayUtil
     * instead of reusing it.
     */
    public static WxPayUtil getInstance(Context context) {
        wxPayUtil = new WxPayUtil(context);
        return wxPayUtil;
    }

    /**
     * 开通代扣
     */
    public void wechatSign(String pre_entrustweb_id) {
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;//  开通代扣
        HashMap<String, String> queryInfo = new HashMap<>();
        queryInfo.put("pre_entrustweb_id", pre_entrustweb_id);
        req.queryInfo = queryInfo;
        iwxapi.sendReq(req);
    }
}
