/*
 * Requests a single feed ad from the Toutiao SDK for a host. loadAd checks the host and intent,
 * registers the app id, builds the ad slot and passes results to a TTFeedAdListener that reports
 * to the caller's callback. The TTAdNative is created lazily and reused until destroyAd clears it.
 */
package com.renlefen.adsdk.toutiao.information;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.renlefen.adsdk.toutiao.SdkInitImp;
import com.renlefen.adsdk.toutiao.listener.TTFeedAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenInformationAdCallBack;
import com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenInformationAdController;

/**
 * 信息流广告实现类
 */

public class ADMobGenInformationAdControllerImp implements IADMobGenInformationAdController {


    TTAdManager ttAdManager;
    private TTAdNative ttAdNative;

    /**
     * On first use the loader is created from the SdkInitImp manager and the host's application
     * context. Later calls return the cached loader, even when a different host is passed.
     */
    private TTAdNative getTtAdNative(IADMobGenAd adMobGenAdHost) {
        if (ttAdNative == null) {
            ttAdManager = SdkInitImp.get();
            ttAdNative = ttAdManager.createAdNative(adMobGenAdHost.getApplicationContext());
        }
        return ttAdNative;
    }


    /**
     * 销毁广告，如果不使用了，请自行调用销毁广告
     */
    public void destroyAd() {
        // Clearing the cached loader makes the next loadAd build a new one through getTtAdNative.
        if (ttAdNative != null) {
            ttAdNative = null;
        }
    }

    /**
     * 请求广告
     */
    @Override
    public boolean loadAd(IADMobGenAd adMobGenAdHost, ADIntent adIntent, final IADMobGenInformationAdCallBack adMobGenInformationAdCallBack) {
        // Returns false without requesting when the host is missing or destroyed, or when the
        // intent is null. A true result only means the request was sent; the outcome arrives
        // through the listener.
        if (null == adMobGenAdHost || adMobGenAdHost.isDestroy() || adIntent == null) return false;
        //======toutiao ad =======

        SdkInitImp.initAppId(adIntent.getAppId());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adIntent.getAdPlaceId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        getTtAdNative(adMobGenAdHost).loadFeedAd(adSlot, new TTFeedAdListener(adMobGenAdHost, adMobGenInformationAdCallBack, adIntent));
        return true;
    }

}
