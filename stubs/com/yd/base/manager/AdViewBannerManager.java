// Stand-in for com.yd.base.manager.AdViewBannerManager of the yd ad SDK vendored under com.yd, whose ad engine (asking the yd server and the ad
// platforms for an ad) is not in the tree. No ad is ever shown here: a request
// reports on the main thread that there is none.
package com.yd.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yd.base.interfaces.AdViewBannerListener;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;

public class AdViewBannerManager {

    /** Code reported for "no ad to show". */
    private static final int NO_AD = 1;

    private static final AdViewBannerManager INSTANCE = new AdViewBannerManager();

    public static AdViewBannerManager getInstance() {
        return INSTANCE;
    }

    public void requestAd(WeakReference<Context> contextRef, String key, int width, int height, ViewGroup container,
                          final AdViewBannerListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new YdError(NO_AD, "no ad")));
    }

    public void destroy() {
    }
}
