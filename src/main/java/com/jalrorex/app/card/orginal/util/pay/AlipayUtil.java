/*
 * Static helpers around the Alipay SDK. getAlipayVersion reads the SDK version from a PayTask.
 * goAuth and goAuthTest both go through openAuthTask with the Deduct business type, and
 * openAuthTask hands the auth string, extra parameters, callback and show flag to a new
 * OpenAuthTask bound to the given Activity. No state is kept between calls.
 */
package com.jalrorex.app.card.orginal.util.pay;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝扣款授权协议签约
 */
public class AlipayUtil {
    public static String TAG = "AlipayUtil";

    public static String getAlipayVersion(Activity activity) {
        return new PayTask(activity).getVersion();
    }

    /**
     * The business type is fixed to Deduct, and the caller's callback gets the status, result
     * string and bundle that the SDK reports.
     */
    public static void goAuth(final Activity activity, String information, Map<String, String> extInfoMap, boolean isShow,
                              OpenAuthTask.Callback callback) {
        openAuthTask(activity, information, OpenAuthTask.BizType.Deduct, extInfoMap, callback, isShow);
    }

    public static void goAuthTest(final Activity activity, String information, Map<String, String> extInfoMap, boolean isShow) {
        OpenAuthTask.Callback callback = new OpenAuthTask.Callback() {
            @Override
            public void onResult(int status, String result, Bundle bundle) {
            }
        };

        openAuthTask(activity, information, OpenAuthTask.BizType.Deduct, extInfoMap, callback, isShow);
    }

    public static void openAuthTask(Activity activity, String information, OpenAuthTask.BizType bizType,
                                    Map<String, String> extInfoMap, OpenAuthTask.Callback callback, boolean isShow) {
        new OpenAuthTask(activity).execute(information, bizType, extInfoMap, callback, isShow);
    }
}
