// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.video.AdcdnFullVideoView of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): the host's
// full-screen video ad.
package com.renlefen.adsdk.tpadmobsdk.ad.video;

import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;

public interface AdcdnFullVideoView extends IADMobGenAd {
}
