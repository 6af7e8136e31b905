// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenInsertitailAdController of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): what a
// platform adapter implements for interstitials.
package com.renlefen.adsdk.tpadmobsdk.entity;

import com.renlefen.adsdk.tpadmobsdk.ad.insert.AdcdnInsertView;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnInsertitailAdListener;

public interface IADMobGenInsertitailAdController {

    boolean loadAd(AdcdnInsertView adView, ADIntent adIntent, boolean isFullScreen, AdcdnInsertitailAdListener listener);

    void destroyAd();
}
