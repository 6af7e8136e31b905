// Stand-in for com.avos.avoscloud.AVAnalytics of the LeanCloud SDK (not served by any registry
// here): page-visit statistics for a server that can't be had here, so nothing is recorded.
package com.avos.avoscloud;

import android.content.Context;

public class AVAnalytics {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
