// Stand-in for com.yd.tt.service.AppDownloadStatusListener of the yd ad SDK vendored under com.yd
// (its Toutiao adapter's listener for apps an ad downloads; not in the tree). No ad is ever shown
// here, so nothing is downloaded and it hears nothing.
package com.yd.tt.service;

import android.content.Context;

public class AppDownloadStatusListener {

    public AppDownloadStatusListener(Context context) {
    }
}
