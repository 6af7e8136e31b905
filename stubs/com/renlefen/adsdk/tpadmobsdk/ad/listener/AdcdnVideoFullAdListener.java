// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnVideoFullAdListener of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here).
package com.renlefen.adsdk.tpadmobsdk.ad.listener;

public interface AdcdnVideoFullAdListener {

    void onFullScreenVideoCached();

    void onError(String error);

    void onAdShow();

    void onAdVideoBarClick();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdClose();
}
