// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): the host's banner view,
// with the size asked for (0 = not given).
package com.renlefen.adsdk.tpadmobsdk.ad.banner;

import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;

public interface AdcdnBannerView extends IADMobGenAd {

    int getTTwidth();

    int getTTheight();
}
