// Stand-in for com.renlefen.adsdk.mine.utils.DensityUtils of the AdCDN ad SDK that hosts the
// Toutiao adapter under com.renlefen.adsdk.toutiao (not served by any registry here).
package com.renlefen.adsdk.mine.utils;

import android.content.Context;

public class DensityUtils {

    /** The screen width in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
