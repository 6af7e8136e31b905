// Stand-in for com.bytedance.sdk.openadsdk.TTAdManager of the Pangle ad SDK (not served by any
// registry here). It keeps nothing of the settings: no ad is ever shown here, and every load
// reports on the main thread that there is none.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {

    /** Code reported for "no ad to show". */
    private static final int NO_AD = 20001;
    private static final String NO_AD_MESSAGE = "no ad";

    public TTAdManager setAppId(String appId) {
        return this;
    }

    public TTAdManager setName(String name) {
        return this;
    }

    public TTAdManager setPaid(boolean paid) {
        return this;
    }

    public TTAdManager setGender(int gender) {
        return this;
    }

    public TTAdManager setAge(int age) {
        return this;
    }

    public TTAdManager setKeywords(String keywords) {
        return this;
    }

    public TTAdManager setData(String data) {
        return this;
    }

    public TTAdManager setTitleBarTheme(int theme) {
        return this;
    }

    public TTAdManager setAllowShowNotifiFromSDK(boolean allow) {
        return this;
    }

    public TTAdManager setAllowLandingPageShowWhenScreenLock(boolean allow) {
        return this;
    }

    public TTAdManager setDirectDownloadNetworkType(int... types) {
        return this;
    }

    public TTAdManager isUseTextureView(boolean use) {
        return this;
    }

    public TTAdManager setTTDownloadEventLogger(Object logger) {
        return this;
    }

    public TTAdManager setNeedClearTaskReset(String[] activities) {
        return this;
    }

    public TTAdManager setTTSecAbs(Object secAbs) {
        return this;
    }

    public TTAdManager setGlobalAppDownloadListener(Object listener) {
        return this;
    }

    public TTAdManager openDebugMode() {
        return this;
    }

    /**
     * Asks for nothing here, unlike the SDK, which can request the runtime permissions it uses
     * that the app lacks.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
                // This and the other loads below fail alike; unlike the SDK, none fetches an ad or
                // ever calls a load or cached callback.
                handler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
            }

            @Override
            public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
                handler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
            }

            @Override
            public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
                handler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
            }

            @Override
            public void loadInteractionExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
                handler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
                handler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
                handler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
            }
        };
    }
}
