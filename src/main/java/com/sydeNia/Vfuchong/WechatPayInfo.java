/*
 * Sends a payment SDK result back to the web request that started the payment, using static fields
 * that JavaSctiptMethods.sendAttach fills.
 */
package com.sydeNia.Vfuchong;

import android.app.Activity;
import android.webkit.WebView;

import com.sydeNia.a.SpHelper;
import com.sydeNia.b.Logger;
import com.sydeNia.b.PayKeys;

public class WechatPayInfo {
    private static String TAG;
    public static String str;
    public static Activity act;
    public static WebView webView;
    public static boolean getSdkWXPayInitiator(int code) {
        TAG = "WechatPayInfo";
        if (act == null) {
            Logger.info(TAG, "WXPay back ...........act for null");
            return false;
        }
        Logger.info(TAG, "WXPay back ...........flag: " + SpHelper.getInstance(act).getString(PayKeys.PAY_FLAG, ""));
        // Acts only when the stored pay flag is vfc, and clears the flag so the same result is not
        // handled twice. Any other flag returns false.
        if ("vfc".equals(SpHelper.getInstance(act).getString(PayKeys.PAY_FLAG, ""))) {
            SpHelper.getInstance(act).putString(PayKeys.PAY_FLAG, "");
        } else {
            return false;
        }
        if (null == webView || null == act || null == str) {
            Logger.info(TAG, "null == webView || null == act || null == str for one");
            return true;
        }
        Logger.info(TAG, "WXPay back ...........code: " + code);
        // Code 0 becomes 101 and any other code becomes 102, so code -2 sends 102 to the stored
        // request.
        new JavaSctiptMethods(act, webView).wechatePayBack(str, code == 0 ? 101 : 102);
        return true;
    }
}
