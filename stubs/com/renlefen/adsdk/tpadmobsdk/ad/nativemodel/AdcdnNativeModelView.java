// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.nativemodel.AdcdnNativeModelView of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): the host's
// feed-ad view, with the size asked for (null = not given; -1 = match parent, -2 = wrap content).
package com.renlefen.adsdk.tpadmobsdk.ad.nativemodel;

import android.util.Size;

import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;

public interface AdcdnNativeModelView extends IADMobGenAd {

    Size getADSize();
}
