/*
 * Configures the shared TTAdManager lazily and hands out TTAdNative instances for a given app id.
 * getTTAdNative clears the sInit flag whenever a different app id arrives, so its getInstance call
 * reruns the full setup with the new id. getInstance checks the flag twice, the second time under
 * the class lock, so setup runs once per id change.
 */
package com.yd.tt.config;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.yd.tt.service.AppDownloadStatusListener;

/**
 * 初始化穿山甲sdk，并在appId变化时重新初始化
 */
public class TTAdManagerHolder {

    private static boolean sInit;
    private static String sAppId;
    private static TTAdNative sTTAdNative;


    public static TTAdManager getInstance(Context context) {
        TTAdManager sTTAdManager = TTAdManagerFactory.getInstance(context);
        // The flag is checked outside the lock to skip locking once set, and again inside so two
        // threads racing here don't both run setup.
        if (!sInit) {
            synchronized (TTAdManagerHolder.class) {
                if (!sInit) {
                    sTTAdManager.setTitleBarTheme(1);
                    sTTAdManager.requestPermissionIfNecessary(context);
                    // doInit reads sAppId, so the id must already be stored; getTTAdNative stores
                    // it before calling in.
                    doInit(sTTAdManager, context);
                    sInit = true;
                }
            }
        }
        return sTTAdManager;
    }

    private static void doInit(TTAdManager sTTAdManager, Context context) {
        sTTAdManager.setAppId(sAppId).setName("示例应用").setTitleBarTheme(1)
                .setAllowShowNotifiFromSDK(true)
                .setAllowLandingPageShowWhenScreenLock(true).openDebugMode()
                .setGlobalAppDownloadListener(new AppDownloadStatusListener(context))
                .setDirectDownloadNetworkType(4, 5);
    }

    /**
     * 使用静态变量保存TTAdNative
     */
    public static TTAdNative getTTAdNative(Activity activity, String appId) {
        // The first call always differs, since sAppId starts null; a null appId throws
        // NullPointerException here.
        if (!appId.equals(sAppId)) {
            sInit = false;
            sAppId = appId;
        }
        // A new TTAdNative is created on every call, even when the app id is unchanged.
        sTTAdNative = getInstance(activity).createAdNative(activity);
        return sTTAdNative;
    }
}
