/*
 * Handles process-wide setup. attachBaseContext installs three Helper classes from the com.secneo
 * packages, and onCreate stores the application context in a static field. The static initSdk
 * later uses that context to configure the location, analytics and SdkInitializer libraries.
 * initSdk reads appContext, so it only works once onCreate has run.
 */
package com.jalrorex.app;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.secneo.ccbFa.Helper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import common.app.core.util.UserPrefs;
import common.sdk.core.init.SdkInitializer;

import org.json.JSONObject;

public class AppApplication extends Application {

    /**
     * Null until onCreate assigns it, so any static caller that runs earlier gets null.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super.attachBaseContext, so these installs happen before onCreate and
        // before appContext is set.
        Helper.install(AppApplication.this);
        com.secneo.ccbFl.Helper.install(AppApplication.this);
        com.secneo.ccbEsafe.Helper.install(AppApplication.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static void initSdk(){

        try {

            AMapLocationClient.updatePrivacyShow(AppApplication.appContext,true,true);
            AMapLocationClient.updatePrivacyAgree(AppApplication.appContext,true);

            UMConfigure.preInit(AppApplication.appContext,"YOUR_UMENG_APPKEY","");

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

            // 初始化友盟组件化基础库
            UMConfigure.init(AppApplication.appContext,
                    "YOUR_UMENG_APPKEY",
                    "",
                    UMConfigure.DEVICE_TYPE_PHONE, ""
            );

            UMConfigure.setLogEnabled(false);

            JSONObject extInfo = new JSONObject();
            extInfo.put("token", UserPrefs.getInstance().getToken());
            extInfo.put("userId", UserPrefs.getInstance().getUserId());
            SdkInitializer.getInstance().init(AppApplication.appContext, extInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
