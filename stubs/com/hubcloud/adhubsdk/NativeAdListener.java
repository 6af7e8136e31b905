// Stand-in for com.hubcloud.adhubsdk.NativeAdListener of the AdHub ad SDK (not served by any
// registry here).
package com.hubcloud.adhubsdk;

public interface NativeAdListener {

    void onAdFailed(int errorCode);

    void onAdLoaded(NativeAdResponse response);
}
