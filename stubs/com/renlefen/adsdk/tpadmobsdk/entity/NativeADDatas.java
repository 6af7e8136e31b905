// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.NativeADDatas of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): a loaded native ad as the
// host hands it on.
package com.renlefen.adsdk.tpadmobsdk.entity;

import android.view.View;

import java.util.List;

public interface NativeADDatas {

    int getAdPatternType();

    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    String getSource();

    View getAdView();

    List<String> getImgList();

    boolean isAPP();

    void onClicked(View view);

    void onExposured(View view);
}
