/*
 * Loads one template ad through the ad SDK and hands the rendered view to the host's listener.
 * loadAd sets the app id, creates the loader and calls loadExpressAd, which requests one ad at a
 * size in dp taken from the view's ADSize. When the ad loads, the first one gets its interaction
 * and dislike callbacks bound and is then rendered. On render success the SDK view is wrapped in a
 * white container kept in resultView, which the click, show and close callbacks then report;
 * destroyAd releases the ad.
 */
package com.renlefen.adsdk.toutiao.nativemodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.renlefen.adsdk.mine.utils.DensityUtils;
import com.renlefen.adsdk.toutiao.SdkInitImp;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnNativeExpressAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.nativemodel.AdcdnNativeExpressView;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.NativeAdExpressController;

import java.util.List;

public class NativeExpressAdControllerImp implements NativeAdExpressController {
    private String TAG = "NativeExpressAdControllerImp";
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Wrapper built in onRenderSuccess; the click, show and dislike callbacks report this
     * container rather than the SDK's own view.
     */
    private FrameLayout resultView;
    private float expressViewWidth;//单位 dp
    private float expressViewHeight;//单位 dp

    @Override
    public boolean loadAd(final Context context, final AdcdnNativeExpressView adView, final ADIntent adInfo, boolean isDebug, final AdcdnNativeExpressAdListener listener) {
        try {
            SdkInitImp.initAppId(adInfo.getAppId());
            mTTAdNative = SdkInitImp.get().createAdNative(adView.getApplicationContext());
            loadExpressAd(context, adInfo.getAdPlaceId(), adView, listener);
            return true;
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid." );
            return false;
        }
    }

    private void loadExpressAd(final Context context, final String codeId, final AdcdnNativeExpressView adView, final AdcdnNativeExpressAdListener listener) {

        if (adView.getADSize() != null) {
            // A MATCH_PARENT width is replaced by the screen width from DensityUtils, so context
            // must be an Activity here or the cast throws ClassCastException.
            if (adView.getADSize().getWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
                expressViewWidth = DensityUtils.getWidth((Activity) context);
            } else {
                expressViewWidth = adView.getADSize().getWidth();
            }
            // A height of 0 is requested for WRAP_CONTENT, leaving the height to the ad's
            // template; for example an ADSize of 300 by WRAP_CONTENT requests 300 by 0.
            if (adView.getADSize().getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                expressViewHeight = 0;
            } else {
                expressViewHeight = adView.getADSize().getHeight();
            }
        } else {
            // With no ADSize the request defaults to full screen width and a height of 0.
            expressViewWidth = DensityUtils.getWidth((Activity) context);
            expressViewHeight = 0;
        }

        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, message);
                listener.onADError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching the single ad requested by setAdCount(1).
                mTTAd = ads.get(0);
                // Listeners are bound before render() so that the render success and failure
                // callbacks reach them.
                bindAdListener(context, mTTAd,adView, listener);
                mTTAd.render();
            }
        });

    }


    private void bindAdListener(final Context context, TTNativeExpressAd ad, final AdcdnNativeExpressView adView, final AdcdnNativeExpressAdListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                listener.onClicked(resultView);
            }

            @Override
            public void onAdShow(View view, int type) {
                listener.onExposured(resultView);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                listener.onADError(msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The container is null when adView is null or destroyed, and the listener then
                // receives null.
                resultView = createNativeContainer(context,adView,view);
                listener.onADReceiv(resultView);

            }
        });
        // The dislike dialog needs an Activity, so a non-Activity context fails this cast.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
               // Emptying the container takes the ad off screen before the close callback, which
               // still receives the now-empty container.
               if (resultView != null) resultView.removeAllViews();
               listener.onAdClose(resultView);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 创建白色背景的容器，并把模板广告视图放入其中
     */
    public   FrameLayout createNativeContainer(Context context, AdcdnNativeExpressView bannerView, View expressView) {
        if (bannerView == null || bannerView.isDestroy()) return null;
        FrameLayout expressParent = new FrameLayout(context);
        expressParent.setBackgroundColor(Color.WHITE);
        expressParent.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A view may have only one parent, and addView throws IllegalStateException if expressView
        // is still attached, so it is detached first.
        if (expressView != null && expressView.getParent() != null) {
            ViewGroup group = (ViewGroup) expressView.getParent();
            group.removeView(expressView);
        }
        expressParent.removeAllViews();
        expressParent.addView(expressView);
        return expressParent;
    }

    @Override
    public void destroyAd() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

}
