// Stand-in for com.renlefen.adsdk.tpadmobsdk.entity.ADIntent of the AdCDN ad SDK that hosts the Toutiao adapter under com.renlefen.adsdk.toutiao (not served
// by any registry here): the app and ad place an ad is
// asked for.
package com.renlefen.adsdk.tpadmobsdk.entity;

public class ADIntent {

    private String appId;
    private String adPlaceId;

    public String getAppId() {
        return appId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }
}
