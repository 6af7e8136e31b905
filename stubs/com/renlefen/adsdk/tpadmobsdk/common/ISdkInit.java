// Stand-in for com.renlefen.adsdk.tpadmobsdk.common.ISdkInit of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): how the host sets up one ad
// platform.
package com.renlefen.adsdk.tpadmobsdk.common;

import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;

public interface ISdkInit {

    String getPlatform();

    void init(ADIntent adIntent);
}
