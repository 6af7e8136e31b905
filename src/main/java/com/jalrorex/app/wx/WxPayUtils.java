package com.jalrorex.app.wx;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付（老版页面用）：把后台下单返回的支付参数交给微信，结果由微信回调页处理。
 */
public class WxPayUtils {

    private final Context context;
    private final Activity activity;

    private WxPayUtils(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public static WxPayUtils getInstance(Context context, Activity activity, int type) {
        return new WxPayUtils(context, activity);
    }

    public static WxPayUtils getInstance(Context context, Activity activity, int type, int mode) {
        return new WxPayUtils(context, activity);
    }

    /**
     * @param payCode 后台返回的支付参数 JSON：appid、partnerid、prepayid、noncestr、timestamp、package、sign
     */
    public void doPay(String name, String price, String payCode) {
        PayReq req = new PayReq();
        try {
            JSONObject pay = new JSONObject(payCode);
            req.appId = pay.getString("appid");
            req.partnerId = pay.getString("partnerid");
            req.prepayId = pay.getString("prepayid");
            req.nonceStr = pay.getString("noncestr");
            req.timeStamp = pay.getString("timestamp");
            req.packageValue = pay.getString("package");
            req.sign = pay.getString("sign");
        } catch (JSONException e) {
            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        api.sendReq(req);
    }
}
