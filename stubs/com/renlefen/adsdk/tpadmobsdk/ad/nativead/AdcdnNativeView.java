// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.nativead.AdcdnNativeView of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): the host's native-ad
// view.
package com.renlefen.adsdk.tpadmobsdk.ad.nativead;

import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;

public interface AdcdnNativeView extends IADMobGenAd {
}
