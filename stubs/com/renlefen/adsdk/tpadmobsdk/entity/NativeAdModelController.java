// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.NativeAdModelController of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): what a platform
// adapter implements for feed ads drawn from a layout.
package com.renlefen.adsdk.tpadmobsdk.entity;

import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnNativeModelAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.nativemodel.AdcdnNativeModelView;

public interface NativeAdModelController {

    boolean loadAd(AdcdnNativeModelView adView, ADIntent adIntent, boolean isDebug, AdcdnNativeModelAdListener listener);

    void destroyAd();
}
