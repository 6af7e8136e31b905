// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnVideoAdListener of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here).
package com.renlefen.adsdk.tpadmobsdk.ad.listener;

import com.renlefen.adsdk.tpadmobsdk.entity.AdVideoSlot;

public interface AdcdnVideoAdListener {

    void onVideoDownloadSuccess();

    void onAdFailed(String error);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void playCompletion();

    void onRewardVerify(boolean rewardVerify, AdVideoSlot adVideoSlot);
}
