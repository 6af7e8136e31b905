/*
 * Factory wrapper: each getInstance call builds a new instance, passing null for the parent
 * constructor's last two arguments.
 */
package com.jalrorex.app.alipayUtils;

import android.app.Activity;

/**
 * 支付宝支付（旧页面引用）：同 payUtils.alipayUtils.PayUtils
 */
public class PayUtils extends com.jalrorex.app.payUtils.alipayUtils.PayUtils {

    private PayUtils(Activity activity, int mode) {
        super(activity, mode, null, null);
    }

    public static PayUtils getInstance(Activity activity, int mode) {
        return new PayUtils(activity, mode);
    }
}
