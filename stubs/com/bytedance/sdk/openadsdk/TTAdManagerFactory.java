// Stand-in for com.bytedance.sdk.openadsdk.TTAdManagerFactory of the Pangle ad SDK (not served by
// any registry here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManagerFactory {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getInstance(Context context) {
        return MANAGER;
    }

    public static TTAdManager getInstance(Context context, boolean supportMultiProcess) {
        return MANAGER;
    }
}
