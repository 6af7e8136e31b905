/*
 * Gives code under this package a WeChat pay helper that builds the parent helper with the given
 * mode, either through a three-argument or a four-argument getInstance. Each call returns a new
 * object.
 */
package com.jalrorex.app.wx;

import android.app.Activity;
import android.content.Context;

/**
 * 微信支付（旧页面引用）：同 payUtils.wxapi.wx.WxPayUtils; the last int, when given, is the mode.
 */
public class WxPayUtils extends com.jalrorex.app.payUtils.wxapi.wx.WxPayUtils {

    private WxPayUtils(Context context, Activity activity, int mode) {
        super(context, activity, mode);
    }

    public static WxPayUtils getInstance(Context context, Activity activity, int mode) {
        return new WxPayUtils(context, activity, mode);
    }

    public static WxPayUtils getInstance(Context context, Activity activity, int type, int mode) {
        return new WxPayUtils(context, activity, mode);
    }

    public void doPay(String body, String totalFee, String payCode) {
        // The short form calls the parent's five-argument doPay with null for the last two
        // arguments.
        doPay(body, totalFee, payCode, null, null);
    }
}
