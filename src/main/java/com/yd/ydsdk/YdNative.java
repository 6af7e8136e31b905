/*
 * Builds and sends a native ad request for one or several ads. The Builder collects a weakly held
 * context, key, count and two listeners, and build passes them through unchanged. requestNative
 * validates them in order, showing a Toast and returning without any callback on a bad value, then
 * checks the network and delegates to the AdViewNativeManager singleton. Which listener is
 * required, and which one hears failures, depends on the final count.
 */
package com.yd.ydsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.yd.base.interfaces.AdViewMutiNativeListener;
import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.manager.AdViewNativeManager;
import com.yd.config.exception.YdError;
import com.yd.config.utils.DeviceUtil;

import java.lang.ref.WeakReference;

public class YdNative {

    private WeakReference<Context> mContextRef;
    private String mKey;
    private int mAdCount;
    private AdViewNativeListener mAdViewNativeListener;
    private AdViewMutiNativeListener mAdViewMutiNativeListener;

    public YdNative(WeakReference<Context> contextRef, String key, int adCount, AdViewNativeListener adViewNativeListener, AdViewMutiNativeListener adViewMutiNativeListener) {
        mContextRef = contextRef;
        mKey = key;
        mAdCount = adCount;
        mAdViewNativeListener = adViewNativeListener;
        mAdViewMutiNativeListener = adViewMutiNativeListener;
    }

    public void requestNative() {
        // A context that is not an Activity stops here, and so does one that has been collected,
        // because instanceof is false for null.
        if (!(mContextRef.get() instanceof Activity)) {
            Toast.makeText(mContextRef.get(), "请传入持有Activity引用的Context", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mKey)) {
            Toast.makeText(mContextRef.get(), "缺少key", Toast.LENGTH_SHORT).show();
            return;
        }
        // Counts below 1 become 1, e.g. 0 or -3 turns into a single-ad request. The field itself
        // changes, so later calls see the adjusted value.
        if (mAdCount < 1) {
            mAdCount = 1;
        }

        // A count above 1 needs the multi-ad listener and a count of 1 needs the single listener;
        // the other listener may be null.
        if (mAdCount > 1) {
            if (mAdViewMutiNativeListener == null) {
                Toast.makeText(mContextRef.get(), "参数不齐全", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            if (mAdViewNativeListener == null) {
                Toast.makeText(mContextRef.get(), "参数不齐全", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Exceptions from the network check or the manager are swallowed, so a failure there gives
        // no callback.
        try {
            if ("0".equals(DeviceUtil.getNetworkType(mContextRef.get()))) {
                // The no-network failure goes to the listener that matches the requested count.
                if (mAdCount > 1) {
                    mAdViewMutiNativeListener.onAdFailed(new YdError(0, "无网络连接"));
                } else {
                    mAdViewNativeListener.onAdFailed(new YdError(0, "无网络连接"));
                }
            } else {
                // Both listeners go to the manager even though only the one matching the count was
                // checked.
                AdViewNativeManager.getInstance().requestAd(mContextRef, mKey, mAdCount, mAdViewNativeListener, mAdViewMutiNativeListener);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 回收资源
     */
    public void destroy() {
        // This releases through the shared manager singleton rather than per-instance state.
        AdViewNativeManager.getInstance().destroy();
    }


    public static class Builder {

        private WeakReference<Context> contextRef;
        private String key;
        private AdViewNativeListener nativeListener;
        private AdViewMutiNativeListener mutiNativeListener;
        /**
         * Stays 0 unless set, which requestNative raises to 1.
         */
        private int adCount;

        public Builder(Context context) {
            this.contextRef = new WeakReference<>(context);
        }


        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setNativeListener(AdViewNativeListener nativeListener) {
            this.nativeListener = nativeListener;
            return this;
        }

        public Builder setMutiNativeListener(AdViewMutiNativeListener mutiNativeListener) {
            this.mutiNativeListener = mutiNativeListener;
            return this;
        }

        public YdNative build() {
            return new YdNative(contextRef, key, adCount, nativeListener, mutiNativeListener);
        }

    }
}
