/*
 * Builds and sends a video ad request. The Builder keeps the context in a WeakReference and
 * collects a key and listener, which build passes on unchanged. The request method checks the
 * network and delegates to the AdViewVideoManager singleton, and destroy releases through it.
 */
package com.yd.ydsdk;

import android.content.Context;

import com.yd.base.interfaces.AdViewVideoListener;
import com.yd.base.manager.AdViewVideoManager;
import com.yd.config.exception.YdError;
import com.yd.config.utils.DeviceUtil;

import java.lang.ref.WeakReference;

public class YdVideo {

    private WeakReference<Context> mContextRef;
    private String mKey;
    private AdViewVideoListener mAdViewVideoListener;

    public YdVideo(WeakReference<Context> contextRef, String key, AdViewVideoListener adViewVideoListener) {
        mContextRef = contextRef;
        mKey = key;
        mAdViewVideoListener = adViewVideoListener;
    }

    /**
     * It requests a video ad through AdViewVideoManager, not a banner.
     */
    public void requestBanner() {
        try {
            // Network type "0" sends YdError code 0 to the listener and skips the manager; any
            // exception, such as a null listener, is swallowed with no callback.
            if ("0".equals(DeviceUtil.getNetworkType(mContextRef.get()))) {
                mAdViewVideoListener.onAdFailed(new YdError(0, "无网络连接"));
            } else {
                AdViewVideoManager.getInstance().requestAd(mContextRef, mKey, mAdViewVideoListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 回收资源
     */
    public void destroy() {
        // This acts on the shared manager singleton.
        AdViewVideoManager.getInstance().destroy();
    }


    public static class Builder {

        private WeakReference<Context> contextRef;
        private String key;
        private AdViewVideoListener videoListener;

        public Builder(Context context) {
            this.contextRef = new WeakReference<>(context);
        }


        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener videoListener) {
            this.videoListener = videoListener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(contextRef, key, videoListener);
        }

    }
}
