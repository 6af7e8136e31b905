// Stand-in for com.bytedance.sdk.openadsdk.TTAdSdk of the Pangle ad SDK (not served by any registry
// here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public static TTAdManager init(Context context, TTAdConfig config) {
        return getAdManager();
    }

    public static TTAdManager getAdManager() {
        return TTAdManagerFactory.getInstance(null);
    }
}
