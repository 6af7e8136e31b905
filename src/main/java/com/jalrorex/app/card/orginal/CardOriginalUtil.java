/*
 * Client for the card system. It keeps the user's token JSON in a file, posts login, refresh and
 * bank-notification requests built from that token, and assembles the ride QR-code answers. Later
 * calls reread the file through getToken, so until a login has succeeded the QR codes and
 * notifications carry empty card_no and token strings. Request paths are appended to the static
 * aliyun at call time, whereas webviewurl, httpUrl and metroUrl were built from it once when the
 * class loaded.
 */
package com.jalrorex.app.card.orginal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;
import com.jalrorex.app.card.CardHttp;
import com.jalrorex.app.card.orginal.util.pay.AlipayUtil;
import com.jalrorex.app.card.orginal.util.pay.WxPayUtil;
import com.jalrorex.app.card.orginal.util.smk.FileUtil;
import com.jalrorex.app.card.orginal.util.smk.SmkUtil;
import com.jalrorex.app.card.orginal.util.tool.CardUtil;
import com.jalrorex.app.henry.orginal.util.metro.MetroUtil;
import com.jalrorex.app.payUtils.ccb.CCBUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 卡系统: 登录与 token (存于文件), 公交/地铁乘车码, 支付宝/微信签约, 建行通知
 * <p>
 * token 文件内容: {token, userId, card_no, realname_leve, phonenum, real_name, paper_no, expireDate}.
 * 卡系统接口返回 {code, msg, data}, "0000" 为成功.
 */
public class CardOriginalUtil {
    public static String TAG = "CardOriginalUtil";

    //接口地址
    public static String aliyun = "http://card.example/zhjt";
    //卡包H5首页
    public static String webviewurl = aliyun + "/h5/index.html";
    //公交码: 上传公钥取静态数据
    public static String httpUrl = aliyun + "/qrcode/bus";
    //地铁码: 上传公钥取静态数据
    public static String metroUrl = aliyun + "/qrcode/metro";

    /**
     * Payment and signing cast this to Activity and throw ClassCastException for any other
     * Context; the brightness method instead returns without doing anything.
     */
    private Context context;

    public CardOriginalUtil(Context context) {
        this.context = context;
    }

    /**
     * @return token 文件的 JSON, 没有时为 "{}"
     */
    public String getToken() {
        // A read failure, or a value CardUtil.isNotNull rejects, falls back to "{}", so callers
        // can always build a JSONObject, and optString then yields "" for the absent keys.
        try {
            String token = FileUtil.getTokenFile(context);
            return CardUtil.isNotNull(token) ? token : "{}";
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    public void saveHttpToken(String token) {
        try {
            FileUtil.writeTokenFile(context, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卡系统登录, 返回的用户信息存为 token
     */
    public void login(String phone, Context context) {
        try {
            JSONObject body = new JSONObject();
            body.put("phonenum", phone);
            // A reply without a code field throws JSONException, which the catch handles by
            // printing the stack trace, the same as a network failure.
            JSONObject back = new JSONObject(CardHttp.doPostHttp(aliyun + "/user/login", body.toString()));
            if (back.getString("code").equals("0000")) {
                // Only the data object is stored, and it replaces the whole token file.
                saveHttpToken(back.getJSONObject("data").toString());
            } else {
                Log.w(TAG, "卡系统登录失败:" + back.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新 token, 新的 token 与有效期写回 token 文件
     */
    public void refreshtoken(String tokenJson, Context context) {
        try {
            // Token and userId come from the argument, not the file, so passing getToken()
            // refreshes the stored token.
            JSONObject token = new JSONObject(tokenJson);
            JSONObject body = new JSONObject();
            body.put("userId", token.optString("userId"));
            JSONObject back = new JSONObject(CardHttp.doPostAddToken(aliyun + "/user/refreshToken", body.toString(), token.optString("token")));
            if (back.getString("code").equals("0000")) {
                JSONObject data = back.getJSONObject("data");
                // Only token and expireDate change. For example, {token:a, userId:u, card_no:c}
                // plus data {token:b, expireDate:x} is saved as {token:b, userId:u, card_no:c,
                // expireDate:x}.
                token.put("token", data.getString("token"));
                token.put("expireDate", data.getString("expireDate"));
                saveHttpToken(token.toString());
            } else {
                Log.w(TAG, "刷新token失败:" + back.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调节本页面亮度
     *
     * @param brightness 0-255, "-1" 为跟随系统
     */
    public void setBrightnessAndroid(String brightness) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final float value = Float.parseFloat(brightness);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Window brightness runs from 0 to 1, so 128 becomes about 0.502 and 255 becomes
                // 1; any negative value restores the system setting.
                lp.screenBrightness = value < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : value / 255f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 支付宝支付 (在子线程调用), 支付成功 (9000) 时发 6668
     */
    public void alipayPay(String orderInfo, Handler handler) {
        // PayTask.pay blocks until the payment page returns. Failure or cancellation sends no
        // message at all.
        String result = new PayTask((Activity) context).pay(orderInfo, true);
        Log.d(TAG, "支付宝支付结果:" + result);
        if (result != null && result.contains("resultStatus={9000}")) {
            handler.sendEmptyMessage(6668);
        }
    }

    /**
     * 公交乘车码
     *
     * @return {code, msg, qrcode(png base64)}; 出错时为 ""
     */
    public String getQRBUS(String data) {
        try {
            JSONObject token = new JSONObject(getToken());
            // SmkUtil.backSmk is read only after getQrcodeStr returns.
            String qrcode = SmkUtil.getQrcodeStr(token.optString("card_no"), context, token.optString("token"));
            return qrResult(SmkUtil.backSmk, qrcode);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 地铁乘车码
     *
     * @param data 一并签名的数据
     * @return {code, msg, qrcode(png base64)}; 出错时为 ""
     */
    public String getQRMetro(String data) {
        try {
            JSONObject token = new JSONObject(getToken());
            // Same pattern as the bus code: MetroUtil.backMetro is read after getQrcodeMetro,
            // which also receives data.
            String qrcode = MetroUtil.getQrcodeMetro(token.optString("card_no"), context, token.optString("token"), data);
            return qrResult(MetroUtil.backMetro, qrcode);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String qrResult(JSONObject back, String qrcode) throws Exception {
        // Re-parsing back's text gives a separate object, so adding qrcode never alters the shared
        // static. An empty qrcode becomes "", and a null back throws, which both callers turn into
        // "".
        JSONObject result = new JSONObject(back.toString());
        result.put("qrcode", CardUtil.isNotNull(qrcode) ? CardUtil.getQrcode(qrcode) : "");
        return result.toString();
    }

    /**
     * 支付宝免密签约 (商户代扣)
     */
    public void quickPaySign(com.alibaba.fastjson.JSONObject json) {
        Map<String, String> extInfo = new HashMap<>();
        // fastjson's getString yields null for a missing sign_params, and that null is passed on
        // as is.
        extInfo.put("sign_params", json.getString("sign_params"));
        AlipayUtil.goAuth((Activity) context, context.getPackageName(), extInfo, true, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String memo, Bundle bundle) {
                // The result is only logged, so the caller learns nothing about the outcome.
                Log.d(TAG, "免密签约结果:" + resultCode + "---" + memo);
            }
        });
    }

    /**
     * 微信代扣签约
     */
    public void wechatSign(com.alibaba.fastjson.JSONObject json, WxPayUtil wxPayUtil) {
        wxPayUtil.wechatSign(json.getString("pre_entrustweb_id"));
    }

    /**
     * 建行开户结果通知
     */
    public void ccbOpenNotify(String data) {
        // The notify methods discard ccbPost's reply, so their callers get no success signal.
        ccbPost("/ccb/openNotify", data);
    }

    /**
     * 建行销户结果通知
     */
    public void ccbOpenUnNotify(String data) {
        ccbPost("/ccb/cancelNotify", data);
    }

    /**
     * 建行免密支付签约通知
     */
    public void ccbPaySignNotify(String data) {
        ccbPost("/ccb/paySignNotify", data);
    }

    /**
     * 查询建行签约参数 (Digt_Acc_Ar_ID, Prtn_Chnl_ID, Prtn_Mbsh_ID)
     */
    public void ccbOpenQuery(CCBUtil.GetCCBSignParamsCallBack callBack) {
        try {
            // An empty "{}" body is posted. A failed ccbPost returns "", which makes this
            // constructor throw, so network errors and malformed replies both reach onFailure with
            // the same message.
            JSONObject back = new JSONObject(ccbPost("/ccb/openQuery", "{}"));
            if (back.getString("code").equals("0000")) {
                callBack.onSuccess(back.getString("data"));
            } else {
                callBack.onFailure(back.optString("msg"));
            }
        } catch (Exception e) {
            callBack.onFailure("网络请求失败");
        }
    }

    private String ccbPost(String path, String data) {
        try {
            // The token is reread from the file on every call, so a refresh applies at once; any
            // failure returns "".
            return CardHttp.doPostAddToken(aliyun + path, data, new JSONObject(getToken()).optString("token"));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
