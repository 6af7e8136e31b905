// Stand-in for com.yd.base.manager.AdViewNativeManager of the yd ad SDK vendored under com.yd, whose ad engine (asking the yd server and the ad
// platforms for an ad) is not in the tree. No ad is ever shown here: a request
// reports on the main thread that there is none, to the listener for the number of ads asked for.
package com.yd.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.base.interfaces.AdViewMutiNativeListener;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;

public class AdViewNativeManager {

    /** Code reported for "no ad to show". */
    private static final int NO_AD = 1;

    private static final AdViewNativeManager INSTANCE = new AdViewNativeManager();

    public static AdViewNativeManager getInstance() {
        return INSTANCE;
    }

    public void requestAd(WeakReference<Context> contextRef, String key, final int adCount,
                          final AdViewNativeListener nativeListener, final AdViewMutiNativeListener mutiNativeListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            YdError error = new YdError(NO_AD, "no ad");
            if (adCount > 1) {
                mutiNativeListener.onAdFailed(error);
            } else {
                nativeListener.onAdFailed(error);
            }
        });
    }

    public void destroy() {
    }
}
