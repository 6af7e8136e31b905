// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnBannerAdListener of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here).
package com.renlefen.adsdk.tpadmobsdk.ad.listener;

public interface AdcdnBannerAdListener {

    void onADReceiv();

    void onADFailed(String error);

    void onADClick();

    void onADExposure();
}
