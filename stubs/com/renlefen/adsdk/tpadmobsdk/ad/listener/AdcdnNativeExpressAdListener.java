// Stand-in for com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnNativeExpressAdListener of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here). Each
// callback gets the container the rendered ad sits in (null before there is one).
package com.renlefen.adsdk.tpadmobsdk.ad.listener;

import android.view.View;

public interface AdcdnNativeExpressAdListener {

    void onADReceiv(View adView);

    void onADError(String error);

    void onClicked(View adView);

    void onExposured(View adView);

    void onAdClose(View adView);
}
