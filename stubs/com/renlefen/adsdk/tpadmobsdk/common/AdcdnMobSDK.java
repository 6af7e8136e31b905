// Stand-in for com.renlefen.adsdk.tpadmobsdk.common.AdcdnMobSDK of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here). Nothing in the app sets the
// host SDK up, so it holds no context; no ad is ever shown here.
package com.renlefen.adsdk.tpadmobsdk.common;

import android.content.Context;

public class AdcdnMobSDK {

    private static final AdcdnMobSDK INSTANCE = new AdcdnMobSDK();

    private Context adMobSdkContext;

    public static AdcdnMobSDK instance() {
        return INSTANCE;
    }

    public Context getAdMobSdkContext() {
        return adMobSdkContext;
    }
}
