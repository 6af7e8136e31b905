// Stand-in for com.hubcloud.adhubsdk.internal.nativead.NativeAdUtil of the AdHub ad SDK (not
// served by any registry here): it would report the ad's impressions and clicks to the ad server,
// which can't be had here; no ad is ever loaded, so nothing reaches it.
package com.hubcloud.adhubsdk.internal.nativead;

import android.view.View;

import com.hubcloud.adhubsdk.NativeAdResponse;

public class NativeAdUtil {

    public static void registerTracking(NativeAdResponse response, View view, NativeAdEventListener listener) {
    }
}
