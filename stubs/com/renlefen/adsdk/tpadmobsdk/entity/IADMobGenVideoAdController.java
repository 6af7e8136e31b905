// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenVideoAdController of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): what a platform
// adapter implements for reward videos.
package com.renlefen.adsdk.tpadmobsdk.entity;

import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnVideoAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.video.AdcdnVideoView;

public interface IADMobGenVideoAdController {

    boolean loadAd(AdcdnVideoView adView, ADIntent adIntent, AdVideoSlot adVideoSlot, boolean isHorizontal, AdcdnVideoAdListener listener);

    void destroyAd();

    boolean isReady();

    void pause();

    void resume();

    void showAd();
}
