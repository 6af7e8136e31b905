// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.VideoFullAdController of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): what a platform
// adapter implements for full-screen videos.
package com.renlefen.adsdk.tpadmobsdk.entity;

import android.content.Context;

import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnVideoFullAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.video.AdcdnFullVideoView;

public interface VideoFullAdController {

    boolean loadAd(Context context, AdcdnFullVideoView adView, ADIntent adIntent, int orientation, AdcdnVideoFullAdListener listener);

    void destroyAd();

    void showAd(Context context);
}
