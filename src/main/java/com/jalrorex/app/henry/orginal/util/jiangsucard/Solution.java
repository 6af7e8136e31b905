/*
 * Wraps the Jsykt card SDK's singleton entrance for two operations: user login, and opening the
 * SDK's own activity. Both login methods build an anonymous callback that only prints the failure
 * pair or the success response to standard output. They then pass it to userLogin with the
 * caller's context and parameter string, so no login result ever reaches the caller.
 */
package com.jalrorex.app.henry.orginal.util.jiangsucard;

import android.app.Activity;
import android.content.Context;

import com.obrinor.jsykt.JsyktCardEntrance;
import com.obrinor.jsykt.sdk.JsyktCallback;
import com.obrinor.jsykt.sdk.response.JsyktLoginResponse;

public class Solution {

    /**
     * 调用SDK进行登录，传入的回调不被使用，结果只打印出来
     *
     * @param context 上下文
     * @param param   登录参数
     */
    public static void Login(Context context, String param, JsyktCallback jsyktCallback) {
        // Reassigning the parameter discards the caller's object before the SDK call, so only this
        // printing callback is registered.
        jsyktCallback = new JsyktCallback<JsyktLoginResponse>() {
            @Override
            public void onJsyktFail(String s, String s1) {
                System.out.println("---onJsyktFail---s---" + s + "---s1---" + s1);
            }

            @Override
            public void onJsyktSuccess(JsyktLoginResponse jsyktLoginResponse) {
                System.out.println("---onJsyktSuccess---" + jsyktLoginResponse.toString());
            }
        };
        JsyktCardEntrance.getInstance().userLogin(context, param, jsyktCallback);
    }

    /**
     * Same flow as Login, but with no callback parameter, so callers need not build one.
     */
    public static void LoginTest(Context context, String param) {
        JsyktCallback jsyktCallback = new JsyktCallback<JsyktLoginResponse>() {
            @Override
            public void onJsyktFail(String s, String s1) {
                System.out.println("---onJsyktFail---s---" + s + "---s1---" + s1);
            }

            @Override
            public void onJsyktSuccess(JsyktLoginResponse jsyktLoginResponse) {
                System.out.println("---onJsyktSuccess---" + jsyktLoginResponse.toString());
            }
        };
        JsyktCardEntrance.getInstance().userLogin(context, param, jsyktCallback);
    }

    /**
     * 唤起SDK页面
     *
     * @param param 启动参数
     */
    public static void startJsykt(Activity context, String param) {
        // The signature takes an Activity rather than the plain Context that login accepts.
        JsyktCardEntrance.getInstance().startJsyktActivity(context, param);
    }


}
