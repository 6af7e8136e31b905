/*
 * Loads one express banner from the Bytedance SDK and shows it in a RelativeLayout.
 * createBannerContainer makes and caches a white container. loadAd adopts the caller's container,
 * drops the previous ad references, reapplies the app id and asks the SDK for one banner sized
 * from the view. When the ad loads, the first one is stored, its click, show, render and dislike
 * callbacks are bound, and it is rendered. A successful render swaps the banner view into the
 * container and reports receipt. The container, the current ad and the native loader are fields
 * shared by all these callbacks.
 */
package com.renlefen.adsdk.toutiao.banner;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renlefen.adsdk.mine.utils.DensityUtils;
import com.renlefen.adsdk.toutiao.SdkInitImp;
import com.renlefen.adsdk.tpadmobsdk.ad.IADMobGenAd;
import com.renlefen.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnBannerAdListener;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenBannerAdController;

import java.util.List;

public class ADMobGenBannerAdControllerImp implements IADMobGenBannerAdController {
    private TTNativeExpressAd mTTAd;
    private RelativeLayout rlayout;
    private TTAdNative ttAdNative;

    /**
     * The container is captured when the ad loads. Later container changes do not move the
     * rendered view.
     */
    private void bindAdListener(TTNativeExpressAd tTNativeExpressAd, final AdcdnBannerAdListener adcdnBannerAdListener, final RelativeLayout relativeLayout, final IADMobGenAd iADMobGenAd) {
        tTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            public void onAdClicked(View view, int i) {
                adcdnBannerAdListener.onADClick();
            }

            public void onAdShow(View view, int i) {
                adcdnBannerAdListener.onADExposure();
            }

            public void onRenderFail(View view, String str, int i) {
            }

            // Clearing first keeps a single banner in the container when a new render replaces an
            // old one.
            public void onRenderSuccess(View view, float f, float f2) {
                relativeLayout.removeAllViews();
                relativeLayout.addView(view);
                adcdnBannerAdListener.onADReceiv();
            }
        });
        bindDislike(tTNativeExpressAd, false, iADMobGenAd);
    }

    private void bindDislike(TTNativeExpressAd tTNativeExpressAd, boolean z, IADMobGenAd iADMobGenAd) {
        tTNativeExpressAd.setDislikeCallback(iADMobGenAd.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            public void onCancel() {
            }

            // Picking a dislike reason empties whatever container the field holds at that moment.
            // No listener callback is made.
            public void onSelected(int i, String str) {
                if (ADMobGenBannerAdControllerImp.this.rlayout != null) {
                    ADMobGenBannerAdControllerImp.this.rlayout.removeAllViews();
                }
            }
        });
    }

    /**
     * Returns the cached container even when the ad is null or destroyed, which may be null if
     * none was made yet.
     */
    public RelativeLayout createBannerContainer(IADMobGenAd iADMobGenAd) {
        if (!(iADMobGenAd == null || iADMobGenAd.isDestroy())) {
            if (this.rlayout == null) {
                this.rlayout = new RelativeLayout(iADMobGenAd.getActivity());
                this.rlayout.setBackgroundColor(Color.WHITE);
                this.rlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The empty listener makes the container clickable, so taps on its blank area are
                // consumed by it.
                this.rlayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                    }
                });
            }
        }
        return this.rlayout;
    }

    /**
     * Only drops references so the next load starts fresh. Views already in the container stay.
     */
    public void destroyAd() {
        if (this.ttAdNative != null) {
            this.ttAdNative = null;
        }
        if (this.mTTAd != null) {
            this.mTTAd = null;
        }
    }

    /**
     * Returns false for a null container, a null or destroyed ad, or a null intent. True only
     * means the request was sent; the outcome arrives through the listener.
     */
    public boolean loadAd(final IADMobGenAd iADMobGenAd, RelativeLayout relativeLayout, ADIntent aDIntent, boolean isDebug, final AdcdnBannerAdListener adcdnBannerAdListener) {
        AdSlot adSlot;
        if (relativeLayout == null) {
            return false;
        }
        // A caller-supplied container replaces the cached one, so rendering and dislike target it.
        if (relativeLayout != this.rlayout) {
            this.rlayout = relativeLayout;
        }
        // Runs before the validity check, so even a rejected call clears the old references.
        destroyAd();
        if (iADMobGenAd == null || iADMobGenAd.isDestroy() || aDIntent == null) {
            return false;
        }
        // SdkInitImp.get throws unless SdkInitImp.init has already run.
        SdkInitImp.initAppId(aDIntent.getAppId());
        this.ttAdNative = SdkInitImp.get().createAdNative(iADMobGenAd.getActivity());
        TTAdManagerFactory.getInstance(iADMobGenAd.getActivity()).requestPermissionIfNecessary(iADMobGenAd.getActivity());
        // Throws ClassCastException unless the ad object is an AdcdnBannerView.
        AdcdnBannerView adcdnBannerView = (AdcdnBannerView) iADMobGenAd;
        // Both sizes must be positive. For example, TTwidth 600 with TTheight 0 falls back to the
        // screen width and a height of 0.
        if (adcdnBannerView == null || adcdnBannerView.getTTwidth() <= 0 || adcdnBannerView.getTTheight() <= 0) {
            adSlot = new AdSlot.Builder().setCodeId(aDIntent.getAdPlaceId()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) DensityUtils.getWidth(iADMobGenAd.getActivity()), 0.0f).setImageAcceptedSize(640, 100).build();
        } else {
            adSlot = new AdSlot.Builder().setCodeId(aDIntent.getAdPlaceId()).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize((float) adcdnBannerView.getTTwidth(), (float) adcdnBannerView.getTTheight()).setImageAcceptedSize(640, 100).build();
        }
        this.ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onError(int i, String str) {
                adcdnBannerAdListener.onADFailed(str);
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list ends here without any listener call, so the caller hears
                // neither success nor failure.
                if (list != null && list.size() != 0) {
                    ADMobGenBannerAdControllerImp.this.mTTAd = list.get(0);
                    ADMobGenBannerAdControllerImp.this.bindAdListener(ADMobGenBannerAdControllerImp.this.mTTAd, adcdnBannerAdListener, ADMobGenBannerAdControllerImp.this.rlayout, iADMobGenAd);
                    ADMobGenBannerAdControllerImp.this.mTTAd.render();
                }
            }
        });
        return true;
    }
}
