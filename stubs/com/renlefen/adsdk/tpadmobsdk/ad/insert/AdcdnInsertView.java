// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.insert.AdcdnInsertView of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): the host's interstitial,
// with the size asked for in dp (0 = not given).
package com.renlefen.adsdk.tpadmobsdk.ad.insert;

import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;

public interface AdcdnInsertView extends IADMobGenAd {

    float getExpressViewWidth();

    float getExpressViewHeight();
}
