// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenBannerAdController of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): what a platform
// adapter implements for banners.
package com.renlefen.adsdk.tpadmobsdk.entity;

import android.widget.RelativeLayout;

import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnBannerAdListener;

public interface IADMobGenBannerAdController {

    boolean loadAd(IADMobGenAd adMobGenAd, RelativeLayout container, ADIntent adIntent, boolean isDebug, AdcdnBannerAdListener listener);

    void destroyAd();
}
