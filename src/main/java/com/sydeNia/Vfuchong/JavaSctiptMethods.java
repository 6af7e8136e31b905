/*
 * Takes calls from the web page through methods that receive a String array, passes the first
 * element to JsBridge, and later sends native results back to the page. The last request string is
 * kept in str and shared between calls: backApdu, backHistoricalBytes and sendState reply using
 * it, so a request method must run before its reply. Title and close-button changes travel as
 * Message codes through the Handler given to setHandler. Payment requests also fill
 * WechatPayInfo's static fields, so a later payment result can be sent back to this WebView.
 */
package com.sydeNia.Vfuchong;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sydeNia.a.SpHelper;
import com.sydeNia.b.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaSctiptMethods {
    private WebView webView;
    private Activity mActivity;
    private Handler handler;
    /**
     * Card id from the page's last getid call; backid sends it only when it is non-empty.
     */
    private String idStr;
    /**
     * Last request string from the page. Nearly every call overwrites it, and the back methods and
     * sendState use it as the reply target.
     */
    private String str;
    private String TAG;
    private WechatPayInfo wechatPayInfo;
    private SpHelper preferences;
    private JsBridge javaScript;

    public JavaSctiptMethods(Activity activity,WebView webView) {
        TAG = "JavaSctiptMethods";
        mActivity = activity;
        this.webView = webView;
        wechatPayInfo = new WechatPayInfo();
        // WechatPayInfo's fields are static, so the most recently built instance decides which
        // WebView payment results go to.
        wechatPayInfo.webView = webView;
        javaScript = new JsBridge(activity,webView);
        preferences = SpHelper.getInstance(activity);
    }

    public void verification(String[] params) {
        try{
            str = params[0];
            javaScript.verification(str,mActivity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getid(String[] params) {
        idStr = params[0];
        javaScript.getId(idStr);
    }

    /**
     * App向Web端应答IsoDep Apdu数据
     */
    public void backApdu(String str, String type) {
        // For read replies the stored request is rewritten from attachBack to callback, and the
        // rewritten value stays in str for later replies.
        if ("read".equals(type)) {
            this.str = this.str.replace("attachBack", "callback");
        }
        // A non-empty response is reported with status 000000, and an empty or null one with
        // 000001.
        if (!TextUtils.isEmpty(str)) {
            javaScript.backApdu(this.str,str,"000000");
        } else {
            javaScript.backApdu(this.str,str,"000001");
        }
    }

    public void backid() {
        if (!TextUtils.isEmpty(idStr)) {
            javaScript.backId(idStr);
        }
    }

    public void backHistoricalBytes() {
        javaScript.backHistoricalBytes(str);
    }

    public void isNfcEnable(String[] params) {
        str = params[0];
        javaScript.isNfcEnable(str,mActivity);
    }

    public void hasFeatureNfc(String[] params) {
        str = params[0];
        javaScript.hasFeatureNfc(str,mActivity);
    }

    public void closeConnect(String[] params) {
        str = params[0];
        javaScript.closeConnect(str);
    }

    public void recharge(String[] params) {
        str = params[0];
       javaScript.recharge(str);
    }

    public void readCardInfo(String[] params) {
        str = params[0];
        javaScript.readCardInfo(str);
    }

    public void getHistoricalBytes(String[] params) {
        str = params[0];
        javaScript.getHistoricalBytes(str);
    }

    /**
     * Single entry point that dispatches on the JSON field action, for example {"action":"close"}
     * goes to closeConnect and apdu goes to readCardInfo. An unknown or missing action does
     * nothing, and malformed JSON is only printed.
     */
    public void send(String[] params) {
        String str = params[0];
        try {
            JSONObject data = new JSONObject(str);
            String action = data.optString("action");
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("apdu")) {
                    this.str = str;
                    javaScript.readCardInfo(str);
                } else if (action.equals("recharge")) {
                    this.str = str;
                 javaScript.recharge(str);
                } else if (action.equals("close")) {
                    this.str = str;
                javaScript.closeConnect(str);
                } else if (action.equals("isNfcEnable")) {
                    this.str = str;
                 javaScript.isNfcEnable(str,mActivity);
                } else if (action.equals("verification")) {
                    this.str = str;
                 javaScript.verification(str,mActivity);
                } else if (action.equals("attach")) {
                    this.str = str;
                javaScript.sendAttach(str);
                } else if (action.equals("isHasFeatureNfc")) {
                    this.str = str;
                 javaScript.hasFeatureNfc(str,mActivity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendAttach(String[] params) {
        String str = params[0];
        this.str = str;
        // Stores the request and activity in WechatPayInfo so getSdkWXPayInitiator can later
        // answer this request with the payment outcome.
        wechatPayInfo.str = str;
        wechatPayInfo.act = mActivity;
        javaScript.sendAttach(str);
    }

    public void wechatePayBack(String str , int code) {
        javaScript.sendState(str,code);
    }

    /**
     * Replies to whichever request str held last.
     */
    public void sendState(int result) {
        javaScript.sendState(str,result);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setTitle(String[] params) {
        str = params[0];
        // Code 1 makes WebActivity's handler set the title to obj, or to the default title when
        // obj is empty. setHandler must have been called first.
        Message message = new Message();
        message.what = 1;
        message.obj = str;
        handler.sendMessage(message);
    }

    public void finishWebActivity(String[] params) {
        mActivity.finish();
    }

    public void openNfcSetting(String[] params) {
        Intent intent = null;
        // Chooses the settings screen by API level: 16 and up opens NFC settings, 11 to 15 opens
        // the wireless settings action, and older versions open the explicit WirelessSettings
        // component. For example, API 14 gets the wireless action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName comp = new ComponentName("com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
        }
        mActivity.startActivity(intent);
    }
    public void showCloseImage(String[] params){
        Message message = new Message();
        // Code 4 makes WebActivity show the back layout; code 3 in goneCloseImage hides it.
        message.what = 4;
        handler.sendMessage(message);
    }

    public void goneCloseImage(String[] params){
        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);
    }
}
