// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.NativeAdExpressController of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): what a platform
// adapter implements for template native ads.
package com.renlefen.adsdk.tpadmobsdk.entity;

import android.content.Context;

import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnNativeExpressAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.nativemodel.AdcdnNativeExpressView;

public interface NativeAdExpressController {

    boolean loadAd(Context context, AdcdnNativeExpressView adView, ADIntent adIntent, boolean isDebug, AdcdnNativeExpressAdListener listener);

    void destroyAd();
}
