/*
 * Loads one feed ad from the ad SDK for a placement and hands it to the app as a NativeADDatas
 * wrapper. loadAd passes the app id to the SDK setup, creates an ad client and requests a single
 * ad. On success it stores the first result in a field that the wrapper's getters read each time
 * they are called. When the app reports the ad view as exposed, the wrapper registers that view
 * for click tracking. It then reports exposure at most once, retrying every second through a
 * Handler until the view is on screen. destroyAd cancels those retries.
 */
package com.renlefen.adsdk.toutiao.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.renlefen.adsdk.toutiao.SdkInitImp;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnNativeAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.nativead.AdcdnNativeView;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenNativeAdController;
import com.renlefen.adsdk.tpadmobsdk.entity.NativeADDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制复杂原生广告持有者
 */

public class ADMobNativeAdControllerImp implements IADMobGenNativeAdController {
    /***小图***/
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    /***大图***/
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    /***组图***/
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 4;
    /***视频***/
    private static final int ITEM_VIEW_TYPE_VIDEO = 5;
    /**
     * Ad client created by the latest loadAd; destroyAd sets it to null.
     */
    private TTAdNative nativeAD;

    /**
     * Ad from the most recent successful load. Every wrapper this controller returns reads this
     * shared field, so a later load changes what earlier wrappers return.
     */
    private TTFeedAd ad;

    public ADMobNativeAdControllerImp() {
    }

    private void addLogo(ViewGroup viewGroup, Bitmap bitmap, Activity activity) {
        ImageView ivLogo = new ImageView(activity);
        // The rules only take effect when the parent is a RelativeLayout. The logo is added hidden
        // (GONE).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivLogo.setLayoutParams(params);
        ivLogo.setVisibility(View.GONE);
        ivLogo.setImageBitmap(bitmap);
        viewGroup.addView(ivLogo);
        viewGroup.notify();
    }


    /**
     * 销毁
     */
    @Override
    public void destroyAd() {
        nativeAD = null;
        // Cancels any pending retry, so the runnable stops rescheduling itself.
        laterHandler.removeCallbacks(laterRunnable);
    }

    /**
     * Set once exposure has been reported and never cleared. Later onExposured calls on this
     * controller, even after a new loadAd, report nothing.
     */
    private boolean isExpo = false;

    /**
     * View and listener that the retry runnable checks, captured when the view was not visible at
     * exposure time.
     */
    private View nowView = null;
    private AdcdnNativeAdListener nowListener;

    /**
     * A Handler built with no Looper argument binds to the creating thread's Looper, so this
     * controller must be created on a thread that has one.
     */
    Handler laterHandler = new Handler();
    // 视图不可见时每秒重试一次，直到可见后回调曝光
    Runnable laterRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run checks once. If the view is still hidden it reposts itself, so polling goes
            // on until the view shows or destroyAd removes the callback.
            if (isVisible(nowView)) {
                if (nowListener != null) {
                    nowListener.onExposured();
                }
                isExpo = true;
            } else {
                laterHandler.postDelayed(laterRunnable, 1000);
            }
        }
    };

    private boolean isVisible(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect returns true when any part of the view is unclipped, so even a
        // partly visible view counts as exposed.
        return view.getLocalVisibleRect(rect);
    }

    /**
     * 加载
     */
    @Override
    public boolean loadAd(AdcdnNativeView mAdView, ADIntent configuration, boolean forAd, final AdcdnNativeAdListener listener) {
        // Returns false without calling the listener when the view is missing or destroyed or the
        // configuration is missing. True only means the request was sent; the result arrives later
        // through the listener.
        if (mAdView == null//
                || mAdView.isDestroy()//
                || configuration == null) {
            return false;
        }
        // The configured app id is applied before the client is created, on every load.
        SdkInitImp.initAppId(configuration.getAppId());
        nativeAD = SdkInitImp.get().createAdNative(mAdView.getApplicationContext());
        // Asks for exactly one ad for the configured placement, at an accepted image size of
        // 640x320, with deep links enabled.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(configuration.getAdPlaceId()) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1) //请求广告数量
                .build();


        nativeAD.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // The numeric error code is dropped; only the message reaches the listener.
                listener.onADError(s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null list, an empty list or a null first entry each produce "no ad". Only the
                // first ad is used.
                if (list != null && list.size() > 0) {
                    ad = list.get(0);
                    if (ad != null) {
                        listener.onADLoaded(new NativeADDatas() {
                            @Override
                            public int getAdPatternType() {
                                // Maps SDK image modes to the app's pattern codes: 3 to 1 (large),
                                // 2 to 4 (small), 4 to 3 (group), 5 to 2 (video). Any other mode
                                // gives 0; for example, mode 5 returns 2.
                                int imageMode = ad.getImageMode();
                                if (imageMode == 3) {
                                    return 1;//大图
                                } else if (imageMode == 2) {
                                    return 4;//小图
                                } else if (imageMode == 4) {
                                    return 3;//组图
                                } else if (imageMode == 5) {
                                    return 2;//视频
                                }
                                return 0;
                            }

                            @Override
                            public String getTitle() {
                                return ad.getTitle();
                            }

                            @Override
                            public String getDesc() {
                                return ad.getDescription();
                            }

                            @Override
                            public String getImgUrl() {
                                // Only the first image is considered, and an empty string is
                                // returned instead of null. A valid later image is ignored when
                                // the first one is invalid.
                                if (ad.getImageList().isEmpty()) {
                                    return "";
                                }
                                TTImage ttImage = ad.getImageList().get(0);
                                if (ttImage == null || !ttImage.isValid()) {
                                    return "";
                                }
                                return ttImage.getImageUrl();
                            }

                            @Override
                            public String getIconUrl() {
                                // Returns an empty string when the icon is missing or invalid.
                                TTImage ttImage = ad.getIcon();
                                if (ttImage == null || !ttImage.isValid()) {
                                    return "";
                                }
                                return ttImage.getImageUrl();
                            }

                            @Override
                            public String getSource() {
                                return null;
                            }

                            @Override
                            public View getAdView() {
                                return ad.getAdView();
                            }

                            @Override
                            public List<String> getImgList() {
                                List<String> imgs = new ArrayList<>();
                                // Unlike getImgUrl, this collects every valid image and skips null
                                // or invalid ones. It yields an empty list when there are none.
                                for (TTImage image : ad.getImageList()) {
                                    if (image != null && image.isValid()) {
                                        imgs.add(image.getImageUrl());
                                    }
                                }
                                return imgs;
                            }

                            @Override
                            public boolean isAPP() {
                                return false;
                            }

                            @Override
                            public void onClicked(View view) {

                            }

                            @Override
                            public void onExposured(final View view) {

                                // The same view acts as both click view and creative view. It is
                                // cast to ViewGroup, so the app must pass a ViewGroup or the cast
                                // throws ClassCastException.
                                List<View> clickViews = new ArrayList<>();
                                clickViews.add(view);
                                //触发创意广告的view
                                List<View> creativeViews = new ArrayList<>();
                                creativeViews.add(view);
                                //注册View点击的监听
                                ad.registerViewForInteraction((ViewGroup) view, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                                        // Both click kinds call the same onClicked. The SDK's own
                                        // show callback below is only logged, because exposure is
                                        // reported separately.
                                        if (null != ttNativeAd) {
                                            Log.e("toutiao", "广告" + ttNativeAd.getTitle() + "被点击");
                                            listener.onClicked();
                                        }
                                    }

                                    @Override
                                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                        if (null != ttNativeAd) {
                                            Log.e("toutiao", "广告" + ttNativeAd.getTitle() + "被创意按钮被点击");
                                            listener.onClicked();
                                        }
                                    }

                                    @Override
                                    public void onAdShow(TTNativeAd ttNativeAd) {
                                        if (null != ttNativeAd) {
                                            Log.e("toutiao", "广告" + ttNativeAd.getTitle() + "展示");
                                        }
                                    }
                                });

                                // Registration happens on every call, but exposure is reported
                                // only while isExpo is false. A view visible now is reported at
                                // once; otherwise the view and listener are stored and the
                                // one-second retry starts.
                                if (!isExpo) {
                                    if (isVisible(view)) {
                                        listener.onExposured();
                                        isExpo = true;
                                    } else {
                                        nowView = view;
                                        nowListener = listener;
                                        laterHandler.postDelayed(laterRunnable, 1000);
                                    }
                                }
                            }
                        });
                    } else {
                        listener.onADError("no ad");
                    }
                } else {
                    listener.onADError("no ad");
                }
            }
        });
        return true;
    }

}
