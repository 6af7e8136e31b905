/*
 * Builds and sends a banner ad request. The Builder wraps the context in a WeakReference and
 * collects key, size, container and listener, which build passes through unchanged. requestBanner
 * checks the network, then hands everything to the AdViewBannerManager singleton; destroy releases
 * through that same singleton.
 */
package com.yd.ydsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.yd.base.interfaces.AdViewBannerListener;
import com.yd.base.manager.AdViewBannerManager;
import com.yd.config.exception.YdError;
import com.yd.config.utils.DeviceUtil;

import java.lang.ref.WeakReference;

public class YdBanner {

    private WeakReference<Context> mContextRef;
    private String mKey;
    private ViewGroup mContainer;
    private int mWidth, mHeight;
    private com.yd.base.interfaces.AdViewBannerListener mAdViewBannerListener;

    /**
     * No values are checked here; a null key, listener or container goes through to requestBanner.
     */
    public YdBanner(WeakReference<Context> contextRef, String key, int width, int height, ViewGroup container, AdViewBannerListener adViewBannerListener) {
        mContextRef = contextRef;
        mKey = key;
        mContainer = container;
        mWidth = width;
        mHeight = height;
        mAdViewBannerListener = adViewBannerListener;

    }

    public void requestBanner() {
        try {
            // A network type of "0" counts as no connection: the listener gets YdError code 0 and
            // the manager is never called. Any exception, including a null listener, is swallowed,
            // so the request then ends with no callback.
            if ("0".equals(DeviceUtil.getNetworkType(mContextRef.get()))) {
                mAdViewBannerListener.onAdFailed(new YdError(0, "无网络连接"));
            } else {
                AdViewBannerManager.getInstance().requestAd(mContextRef, mKey, mWidth, mHeight, mContainer, mAdViewBannerListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 回收资源
     */
    public void destroy() {
        // This acts on the shared manager, not on state owned by this instance.
        AdViewBannerManager.getInstance().destroy();
    }


    public static class Builder {

        private WeakReference<Context> contextRef;
        private String key;
        private ViewGroup container;
        private AdViewBannerListener bannerListener;
        /**
         * Width and height stay 0 unless set.
         */
        private int width;
        private int height;

        /**
         * Only a weak reference is kept, so if the caller drops the context it may be collected
         * and later get() calls return null.
         */
        public Builder(Context context) {
            this.contextRef = new WeakReference<>(context);
        }


        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setBannerListener(AdViewBannerListener bannerListener) {
            this.bannerListener = bannerListener;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public YdBanner build() {
            return new YdBanner(contextRef, key, width, height, container, bannerListener);
        }

    }
}
