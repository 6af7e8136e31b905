/*
 * Bridges the NativeAD native-ad SDK into the adapter framework. handle creates a NativeAD with
 * this object as its listener and requests one ad, and the SDK answers through the listener
 * callbacks. A loaded ad of the accepted pattern becomes a YdNativePojo handed to the listener.
 * No-ad results, ad errors and wrong patterns all go through disposeError, which logs, reports the
 * code and calls onFailed.
 */
package com.yd.gdt;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.base.pojo.YdNativePojo;
import com.yd.config.exception.YdError;
import com.yd.config.log.LogcatUtil;

import java.util.List;

public class GdtNativeAdapter extends com.yd.base.adapter.d implements NativeAD.NativeAdListener {
    /**
     * The network type number under which load registers this adapter.
     */
    private static int networkType() {
        return 3;
    }

    /**
     * Registration happens only if the Class.forName lookup returns without throwing; a
     * ClassNotFoundException is swallowed and leaves the registry unchanged.
     */
    public static void load(AdViewAdRegistry registry) {
        try {
            Class adapterClass = Class.forName("");
            if (adapterClass != null) {
                registry.registerClass("" + networkType(), GdtNativeAdapter.class);
            }
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    public void handle() {
        // Until the config data is ready nothing is requested, so no listener callback follows.
        if (!isConfigDataReady()) return;

        nativeAD = new NativeAD(activity, adPlace.appId, adPlace.adPlaceId, this);
        // Requests a single ad; onADLoaded reads only the first entry anyway.
        nativeAD.loadAD(1);
        com.yd.base.a.b.a().c(activity, key, uuid, ration);
    }

    void reportDisplay(String url) {
        com.yd.base.a.b.a().a(activity, key, url, ration);
    }

    @Override
    public void destroy() {
    }

    /**
     * The click notification and the click report both happen only when a listener is set.
     */
    void reportClick(String url) {
        if (listener != null) {
            listener.onAdClick();
            com.yd.base.a.b.a().b(activity, key, url, ration);
        }
    }

    @Override
    protected void disposeError(YdError error) {
        LogcatUtil.e("native-error-gdt == " + new YdError(error.getCode(), error.getMsg()));
        // The SDK code is prefixed with "201" as text, so code 5004 is reported as "2015004".
        com.yd.base.a.b.a().a(activity, key, uuid, ration, "201" + error.getCode(), error.getMsg());
        onFailed();
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // A null or empty list produces no callback at all, neither display nor failure.
        if (list != null && list.size() > 0) {
            nativeADDataRef = list.get(0);
            // Only pattern type 1 is accepted; any other type is turned into error 8848 and
            // reported as a failure.
            if (nativeADDataRef.getAdPatternType() == 1) {
                YdNativePojo nativePojo = c.a(nativeADDataRef, this);
                nativePojo.uuid = uuid;
                listener.onAdDisplay(nativePojo);
            } else {
                disposeError(new YdError(8848, "申请的广告位不对"));
            }
        }
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
        disposeError(new YdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onNoAD(AdError adError) {
        disposeError(new YdError(adError.getErrorCode(), adError.getErrorMsg()));
    }

    private NativeAD nativeAD;
    private NativeADDataRef nativeADDataRef;

}
