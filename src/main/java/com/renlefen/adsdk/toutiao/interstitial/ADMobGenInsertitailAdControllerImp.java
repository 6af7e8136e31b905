/*
 * Loads an interstitial express ad from the Toutiao SDK and shows it once rendering finishes.
 * loadAd validates the view and intent, registers the app id, sizes the slot and requests one ad.
 * When the ad loads, the first one is stored in mTTAd, its interaction listener is bound,
 * rendering starts and onADReceiv is reported. When rendering succeeds, exposure is reported and
 * the ad is shown over the view's activity. Clicks, dismissal, render failure and load errors all
 * go to the AdcdnInsertitailAdListener.
 */
package com.renlefen.adsdk.toutiao.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renlefen.adsdk.toutiao.SdkInitImp;
import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;
import com.renlefen.adsdk.tpadmobsdk.ad.insert.AdcdnInsertView;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnInsertitailAdListener;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenInsertitailAdController;

import java.util.List;

public class ADMobGenInsertitailAdControllerImp implements IADMobGenInsertitailAdController {

    private TTAdNative ttAdNative;
    private TTNativeExpressAd mTTAd;

    /**
     * 绑定广告交互事件
     */
    private void bindAdListener(TTNativeExpressAd ad, final AdcdnInsertView iadMobGenAd, final AdcdnInsertitailAdListener listener) {
        // Forwards the SDK's express interaction callbacks to the listener. onAdShow reports
        // nothing because exposure is reported on render success instead.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onADClick();
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onAdDismiss() {
                listener.onAdClose();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                //返回view的宽高 单位 dp
                listener.onADExposure();
                // Shows the ad through mTTAd rather than the ad parameter. When bound from
                // onNativeExpressAdLoad they are the same object, so the ad appears only after
                // rendering finishes.
                mTTAd.showInteractionExpressAd(iadMobGenAd.getActivity());

            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                listener.onADFailed(s);
            }
        });
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    private TTAdNative getTtAdNative(IADMobGenAd adMobGenAdHost) {
        if (ttAdNative == null) {
            // On first use the loader is created from the host's activity, and the SDK's
            // permission request is made alongside it. The cached loader is reused afterwards.
            ttAdNative = SdkInitImp.get().createAdNative(adMobGenAdHost.getActivity());
            SdkInitImp.get().requestPermissionIfNecessary(adMobGenAdHost.getActivity());
        }
        return ttAdNative;
    }


    /**
     * 销毁广告，如果不使用了，请自行调用销毁广告
     */
    @Override
    public void destroyAd() {
        if (ttAdNative != null) {
            ttAdNative = null;
        }
    }

    /**
     * 请求广告
     */
    @Override
    public boolean loadAd(final AdcdnInsertView iadMobGenAd, ADIntent addIntent, boolean isFullScreen, final AdcdnInsertitailAdListener insertitailAdListener) {
        // Returns false without requesting when the view is missing or destroyed, or when the
        // intent is null.
        if (null == iadMobGenAd || iadMobGenAd.isDestroy() || addIntent == null) return false;

        //======= load toutiao =======

        SdkInitImp.initAppId(addIntent.getAppId());


        // The express size defaults to 300 by 300 dp. The view's own size is used only when both
        // its width and height are positive; for example, 320 by 0 keeps 300 by 300.
        float width = 300;
        float height = 300;
        if (iadMobGenAd.getExpressViewWidth() > 0 && iadMobGenAd.getExpressViewHeight() > 0){
            width = iadMobGenAd.getExpressViewWidth();
            height = iadMobGenAd.getExpressViewHeight();
        }

        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(addIntent.getAdPlaceId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)//期望渲染view的大小,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        getTtAdNative(iadMobGenAd).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                insertitailAdListener.onADFailed(s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list returns silently, so the listener receives neither
                // onADReceiv nor onADFailed.
                if (list == null || list.size() == 0){
                    return;
                }
                // Only the first ad is used, matching the ad count of one. It must be stored
                // before render() so the render-success callback can show it.
                mTTAd = list.get(0);
                bindAdListener(mTTAd, iadMobGenAd, insertitailAdListener);
                mTTAd.render();

                // This is reported once rendering has been started, not when rendering succeeds.
                insertitailAdListener.onADReceiv();
            }
        });
        return true;
    }
}
