// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnNativeAdListener of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here).
package com.renlefen.adsdk.tpadmobsdk.ad.listener;

import com.renlefen.adsdk.tpadmobsdk.entity.NativeADDatas;

public interface AdcdnNativeAdListener {

    void onADLoaded(NativeADDatas adDatas);

    void onADError(String error);

    void onClicked();

    void onExposured();
}
