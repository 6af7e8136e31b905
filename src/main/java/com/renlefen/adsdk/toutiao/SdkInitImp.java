/*
 * Starts the Bytedance ad SDK for the "toutiao" platform and gives other code its ad manager. Both
 * init and initAppId build their settings with buildConfig from the context held by AdcdnMobSDK.
 * Only the first init call with a non-null intent starts the SDK and sets the shared sInit flag.
 * After that, get hands out the manager. initAppId applies an app id and the other settings to the
 * manager on each call; the banner controller calls it before every load.
 */
package com.renlefen.adsdk.toutiao;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.core.j;
import com.bytedance.sdk.openadsdk.g.c;
import com.bytedance.sdk.openadsdk.utils.n;
import com.bytedance.sdk.openadsdk.utils.s;
import com.renlefen.adsdk.tpadmobsdk.common.AdcdnMobSDK;
import com.renlefen.adsdk.tpadmobsdk.common.ISdkInit;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;

public class SdkInitImp implements ISdkInit {
    /**
     * Set once by init and never cleared; get depends on it.
     */
    private static boolean sInit = false;

    /**
     * With this config, debug is off and multi-process support is off, and the app label is used
     * as the app name.
     */
    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder().appId(appId).useTextureView(true).appName(getAppName(context)).titleBarTheme(1).allowShowNotify(true).allowShowPageWhenScreenLock(true).debug(false).directDownloadNetworkType(new int[]{4, 3}).supportMultiProcess(false).build();
    }

    /**
     * Fails with a RuntimeException until init has run with a non-null intent, so init must come
     * first.
     */
    public static TTAdManager get() {
        if (sInit) {
            return TTAdSdk.getAdManager();
        }
        throw new RuntimeException("TTAdSdk is not init, please check.");
    }

    /**
     * Reads the label from the manifest's application label resource. Any exception, such as a
     * package lookup failure, is printed and gives null, so the config then has a null app name.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return context.getResources().getString(packageInfo.applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Applies the config fields one by one to the manager from TTAdManagerFactory, so a new app id
     * takes effect without a second TTAdSdk.init.
     */
    public static void initAppId(String appId) {
        TTAdConfig config = buildConfig(AdcdnMobSDK.instance().getAdMobSdkContext(), appId);
        if (config.getHttpStack() != null) {
            c.a(config.getHttpStack());
        }
        j.a = config.isAsyncInit();
        // buildConfig always sets debug to false, so neither debug branch runs with this config.
        if (config.isDebug()) {
            s.b();
        }
        TTAdManager adManager = TTAdManagerFactory.getInstance(AdcdnMobSDK.instance().getAdMobSdkContext(), config.isSupportMultiProcess());
        if (config.isDebug()) {
            adManager.openDebugMode();
        }
        adManager.setAppId(config.getAppId()).setName(config.getAppName()).setPaid(config.isPaid()).setGender(config.getGender()).setAge(config.getAge()).setKeywords(config.getKeywords()).setData(config.getData()).setTitleBarTheme(config.getTitleBarTheme()).setAllowShowNotifiFromSDK(config.isAllowShowNotify()).setAllowLandingPageShowWhenScreenLock(config.isAllowShowPageWhenScreenLock()).setDirectDownloadNetworkType(config.getDirectDownloadNetworkType()).isUseTextureView(config.isUseTextureView()).setTTDownloadEventLogger(config.getTTDownloadEventLogger()).setNeedClearTaskReset(config.getNeedClearTaskReset()).setTTSecAbs(config.getTTSecAbs());
        // Any Throwable thrown here is swallowed, so initAppId still returns normally.
        try {
            n.a();
        } catch (Throwable th) {
        }
    }

    public String getPlatform() {
        return "toutiao";
    }

    /**
     * Later calls, even with another app id, are ignored; initAppId is the way to change the id
     * afterward.
     */
    public void init(ADIntent aDIntent) {
        if (aDIntent != null && !sInit) {
            TTAdSdk.init(AdcdnMobSDK.instance().getAdMobSdkContext(), buildConfig(AdcdnMobSDK.instance().getAdMobSdkContext(), aDIntent.getAppId()));
            sInit = true;
        }
    }
}
