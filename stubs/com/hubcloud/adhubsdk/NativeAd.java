// Stand-in for com.hubcloud.adhubsdk.NativeAd of the AdHub ad SDK (not served by any registry
// here). No ad is ever shown: loading reports on the main thread that there is none.
package com.hubcloud.adhubsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd {

    /** Code reported for "no ad to show". */
    private static final int NO_FILL = 3;

    private final NativeAdListener listener;

    public NativeAd(Context context, String adUnitId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(NO_FILL);
            }
        });
    }
}
