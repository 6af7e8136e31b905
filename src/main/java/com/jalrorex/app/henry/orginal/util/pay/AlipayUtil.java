/*
 * Wraps the Alipay SDK for authorization and version lookup. openAuthTask builds a new
 * OpenAuthTask for the activity on each call and runs it with the given arguments. goAuth and
 * goAuthTest both fix the biz type to Deduct. goAuth passes the caller's callback, while
 * goAuthTest passes a callback that only logs the outcome. getAlipayVersion builds a PayTask only
 * to read the SDK version.
 */
package com.jalrorex.app.henry.orginal.util.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtil {
    public static String TAG="AlipayUtil";
    /**
     * 开放授权，BizType 为授权 API 类型
     * @param activity
     * @param authInfo 授权请求信息
     * @param bizType 授权类型
     * @param extInfo 附加信息
     * @param callback 授权结果回调
     * @param showLoading 是否显示等待框
     * */
    public static void openAuthTask(Activity activity, String authInfo, OpenAuthTask.BizType bizType, final Map<String, String> extInfo, OpenAuthTask.Callback callback, boolean showLoading) {
        final OpenAuthTask task = new OpenAuthTask(activity);
        task.execute(authInfo, bizType, extInfo, callback, showLoading);
    }

    /**
     * 获取 sdk 版本
     * */
    public static String getAlipayVersion(Activity activity) {
        PayTask task = new PayTask(activity);
        return task.getVersion();

    }

    /**
     * Takes showLoading before callback, the reverse of openAuthTask, and swaps them back when
     * forwarding.
     */
    public static void goAuth(Activity activity, String authInfo, Map<String, String> extInfo, boolean showLoading, OpenAuthTask.Callback callback) {
        openAuthTask(activity, authInfo, OpenAuthTask.BizType.Deduct, extInfo, callback, showLoading);
    }

    public static void goAuthTest(Activity activity, String authInfo, Map<String, String> extInfo, boolean showLoading) {

        Log.d(TAG, "免密签约:--");
        OpenAuthTask.Callback callback = new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, String memo, Bundle result) {
                // Only result code 9000 takes the success branch. Every other code, whatever its
                // value, is logged as a failure with the same fields.
                if (resultCode==9000){
                    Log.d(TAG,"调用成功:--"+resultCode+"---memo---"+memo+"---bundle---"+result.toString());
                    Log.d(TAG, String.format("业务成功，结果码: %s\n结果信息: %s\n结果数据: %s", resultCode, memo, result.toString()));
                }else {
                    Log.d(TAG,"调用失败:--"+resultCode+"---memo---"+memo+"---bundle---"+result.toString());
                    Log.d(TAG, String.format("业务失败，结果码: %s\n结果信息: %s\n结果数据: %s", resultCode, memo, result.toString()));
                }

            }
        };

        openAuthTask(activity, authInfo, OpenAuthTask.BizType.Deduct, extInfo, callback, showLoading);
    }


}
