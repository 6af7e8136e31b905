// Stand-in for com.hmt.analytics.a_2, the (obfuscated) entry of the HMT analytics SDK that the ad
// SDK under com.yd starts (not served by any registry here). Its server can't be had here, so
// nothing is recorded.
package com.hmt.analytics;

import android.content.Context;

public class a_2 {

    public static void b(Context context, String appId) {
    }

    public static void a(Context context, String channelId) {
    }

    public static void a(Context context, int policy) {
    }

    public static void a(Context context) {
    }
}
