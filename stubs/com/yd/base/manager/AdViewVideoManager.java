// Stand-in for com.yd.base.manager.AdViewVideoManager of the yd ad SDK vendored under com.yd, whose ad engine (asking the yd server and the ad
// platforms for an ad) is not in the tree. No ad is ever shown here: a request
// reports on the main thread that there is none.
package com.yd.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;

public class AdViewVideoManager {

    /** Code reported for "no ad to show". */
    private static final int NO_AD = 1;

    private static final AdViewVideoManager INSTANCE = new AdViewVideoManager();

    public static AdViewVideoManager getInstance() {
        return INSTANCE;
    }

    public void requestAd(WeakReference<Context> contextRef, String key, final AdViewVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new YdError(NO_AD, "no ad")));
    }

    public void destroy() {
    }
}
