/*
 * Builds a WeChat PayReq from the server's JSON and sends it through the WeChat SDK. Before
 * sending, doPay copies the order codes and mode into static fields, because the answer arrives
 * later in another activity rather than as a return value. Whenever the request is not sent, doPay
 * reports an unpaid result right away through PayUtils.payResult. The buying screens then get the
 * same failure routing as they do for an unpaid Alipay result.
 */
package com.jalrorex.app.payUtils.wxapi.wx;

import android.app.Activity;
import android.content.Context;

import com.jalrorex.app.card.orginal.util.pay.WxPayUtil;
import com.jalrorex.app.payUtils.alipayUtils.PayUtils;
import com.jalrorex.data.utils.DebugLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信支付
 * payCode is the JSON the app's server handed back from zxOrderPay/save (appid, partnerid,
 * prepayid, noncestr, timestamp, package, sign). WeChat answers in wxapi.WXPayEntryActivity, which
 * reads the codes and mode kept here.
 */
public class WxPayUtils {

    /**
     * These three fields are shared with the answer handler, and each doPay overwrites all of
     * them. A second payment started before the first answer therefore replaces the first
     * payment's codes and mode. MODE stays -1 until the first doPay.
     */
    public static String ORDER_MAIN_CODE = "";
    public static String ORDER_CODES = "";
    public static int MODE = -1;

    protected Context mContext;
    protected Activity mActivity;
    protected int mode;

    protected WxPayUtils(Context context, Activity activity, int mode) {
        this.mContext = context;
        this.mActivity = activity;
        this.mode = mode;
    }

    public static WxPayUtils getInstance(Context context, Activity activity, int mode) {
        return new WxPayUtils(context, activity, mode);
    }

    /**
     * body and totalFee (fen) are already in the prepay order the server made.
     */
    public void doPay(String body, String totalFee, String payCode, String orderMainCode, String orderCodes) {
        DebugLog.e("wxpay " + body + " " + totalFee);
        // Null codes become empty strings, so neither the answer handler nor payResult ever reads
        // null.
        ORDER_MAIN_CODE = orderMainCode == null ? "" : orderMainCode;
        ORDER_CODES = orderCodes == null ? "" : orderCodes;
        MODE = mode;
        boolean sent = false;
        try {
            JSONObject json = new JSONObject(payCode);
            PayReq req = new PayReq();
            // Falls back to the built-in WxPayUtil.WXAppid when the JSON has no appid; the other
            // fields default to empty strings when missing.
            req.appId = json.optString("appid", WxPayUtil.WXAppid);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.packageValue = json.optString("package");
            req.sign = json.optString("sign");
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, req.appId);
            api.registerApp(req.appId);
            // The && short-circuits, so sendReq is only tried when WeChat is installed, and sent
            // stays false if sendReq returns false.
            sent = api.isWXAppInstalled() && api.sendReq(req);
        } catch (Exception e) {
            DebugLog.e("wxpay " + e.getMessage());
        }
        // This branch is also reached when payCode is not valid JSON, because the exception is
        // caught above while sent is still false.
        if (!sent) {
            // 未安装微信或调起失败：按未支付处理
            PayUtils.payResult(mActivity, mode, false, ORDER_MAIN_CODE, ORDER_CODES);
        }
    }
}
