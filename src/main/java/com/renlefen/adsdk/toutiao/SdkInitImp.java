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

/**
 * Toutiao setup. sInit guards the one-time TTAdSdk.init, and get() fails fast until that has run.
 */
public class SdkInitImp implements ISdkInit {
    private static boolean sInit = false;

    /**
     * Both init paths share this config, so the SDK and the manager get the same app name, theme
     * and download network types.
     */
    private static TTAdConfig buildConfig(Context context, String str) {
        return new TTAdConfig.Builder().appId(str).useTextureView(true).appName(getAppName(context)).titleBarTheme(1).allowShowNotify(true).allowShowPageWhenScreenLock(true).debug(false).directDownloadNetworkType(new int[]{4, 3}).supportMultiProcess(false).build();
    }

    /**
     * Throws instead of returning a manager before init has run.
     */
    public static TTAdManager get() {
        if (sInit) {
            return TTAdSdk.getAdManager();
        }
        throw new RuntimeException("TTAdSdk is not init, please check.");
    }

    /**
     * Returns null if the package lookup or label lookup fails, and the config then carries that
     * null name.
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
     * Copies every config field onto the factory manager. Unlike init, sInit does not guard this,
     * so it reconfigures on every call.
     */
    public static void initAppId(String appId) {
        TTAdConfig build = buildConfig(AdcdnMobSDK.instance().getAdMobSdkContext(), appId);
        if (build.getHttpStack() != null) {
            c.a(build.getHttpStack());
        }
        j.a = build.isAsyncInit();
        if (build.isDebug()) {
            s.b();
        }
        TTAdManager adManager = TTAdManagerFactory.getInstance(AdcdnMobSDK.instance().getAdMobSdkContext(), build.isSupportMultiProcess());
        if (build.isDebug()) {
            adManager.openDebugMode();
        }
        adManager.setAppId(build.getAppId()).setName(build.getAppName()).setPaid(build.isPaid()).setGender(build.getGender()).setAge(build.getAge()).setKeywords(build.getKeywords()).setData(build.getData()).setTitleBarTheme(build.getTitleBarTheme()).setAllowShowNotifiFromSDK(build.isAllowShowNotify()).setAllowLandingPageShowWhenScreenLock(build.isAllowShowPageWhenScreenLock()).setDirectDownloadNetworkType(build.getDirectDownloadNetworkType()).isUseTextureView(build.isUseTextureView()).setTTDownloadEventLogger(build.getTTDownloadEventLogger()).setNeedClearTaskReset(build.getNeedClearTaskReset()).setTTSecAbs(build.getTTSecAbs());
        // Failures here are swallowed, so the setup above stays in place.
        try {
            n.a();
        } catch (Throwable th) {
        }
    }

    public String getPlatform() {
        return "toutiao";
    }

    public void init(ADIntent aDIntent) {
        // A null intent is ignored, and any call after a successful one does nothing.
        if (aDIntent != null && !sInit) {
            TTAdSdk.init(AdcdnMobSDK.instance().getAdMobSdkContext(), buildConfig(AdcdnMobSDK.instance().getAdMobSdkContext(), aDIntent.getAppId()));
            sInit = true;
        }
    }
}
