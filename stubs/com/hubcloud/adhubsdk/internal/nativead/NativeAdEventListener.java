// Stand-in for com.hubcloud.adhubsdk.internal.nativead.NativeAdEventListener of the AdHub ad SDK
// (not served by any registry here).
package com.hubcloud.adhubsdk.internal.nativead;

public interface NativeAdEventListener {

    void onAdWasClicked();

    void onAdWillLeaveApplication();
}
