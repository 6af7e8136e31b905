// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): the host view an ad is asked for
// from. Nothing here makes one: no ad is ever shown.
package com.renlefen.adsdk.tpadmobsdk.ad;

import android.app.Activity;
import android.content.Context;

public interface IADMobGenAd {

    Activity getActivity();

    Context getApplicationContext();

    boolean isDestroy();
}
