// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnInsertitailAdListener of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here).
package com.renlefen.adsdk.tpadmobsdk.ad.listener;

public interface AdcdnInsertitailAdListener {

    void onADReceiv();

    void onADFailed(String error);

    void onADClick();

    void onADExposure();

    void onAdClose();
}
