// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenNativeAdController of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): what a platform
// adapter implements for native ads.
package com.renlefen.adsdk.tpadmobsdk.entity;

import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnNativeAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.nativead.AdcdnNativeView;

public interface IADMobGenNativeAdController {

    boolean loadAd(AdcdnNativeView adView, ADIntent adIntent, boolean forAd, AdcdnNativeAdListener listener);

    void destroyAd();
}
