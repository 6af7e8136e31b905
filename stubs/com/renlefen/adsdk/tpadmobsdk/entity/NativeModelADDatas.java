// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.NativeModelADDatas of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): a loaded template
// native ad as the host hands it on.
package com.renlefen.adsdk.tpadmobsdk.entity;

import android.view.View;

public interface NativeModelADDatas {

    View getADView();

    void onExposured(View view);

    void onClicked(View view);

    void render();

    void destroy();
}
