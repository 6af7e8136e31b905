/*
 * Loads a full-screen video ad through the ad SDK and shows it on an activity later. loadAd checks
 * its inputs, sets the app id, stores the view, lazily builds the TTAdNative from the given
 * context and requests an ad with a mostly fixed slot. When the ad arrives it is kept and each of
 * its interaction events is passed straight to the caller's listener. showAd then plays the kept
 * ad once and drops it, and destroyAd clears both the native and any unshown ad.
 */
package com.renlefen.adsdk.toutiao.video;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.renlefen.adsdk.toutiao.SdkInitImp;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnVideoFullAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.video.AdcdnFullVideoView;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.VideoFullAdController;

public class FullVideoAdControllerImp implements VideoFullAdController {

    private TTAdNative ttAdNative; ///////穿山甲广告管理器
    private TTFullScreenVideoAd mttFullVideoAd; //这是TTFullVideoAd对象，全屏视频广告资源。

    private AdcdnFullVideoView iadMobGenAd;

    /**
     * Built only once from the first context given, with the permission request made at the same
     * time; destroyAd resets it so the next load repeats both.
     */
    private TTAdNative getTtAdNative(Context context){
        if(ttAdNative == null){
            ttAdNative = SdkInitImp.get().createAdNative(context);
            SdkInitImp.get().requestPermissionIfNecessary(context);
        }
        return ttAdNative;
    }


    public void destroyAd() {
        if(ttAdNative != null){
            ttAdNative = null;
        }
        if(mttFullVideoAd != null){
            mttFullVideoAd = null;
        }
    }

    public boolean loadAd(Context context, final AdcdnFullVideoView iadMobGenAd,
                          final ADIntent configuration, int orientation, final AdcdnVideoFullAdListener listener){
        // Returns false without a request when the view is missing or destroyed or there is no
        // configuration; true only means the request was started.
        if(iadMobGenAd == null || iadMobGenAd.isDestroy() || configuration == null){
            return false;
        }

        SdkInitImp.initAppId(configuration.getAppId());
        this.iadMobGenAd = iadMobGenAd;

        getTtAdNative(context); //获取AdNative对象
        // Deep link support and a 1080 by 1920 image size are fixed here; only the placement id
        // and orientation vary per call.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(configuration.getAdPlaceId()) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        //加载全屏视频广告
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error code is dropped; the listener receives only the message.
                listener.onError(message);
            }

            //视频广告素材加载到内存的回调，广告素材加载到内存后，在合适的时机调用showAd。
            //setFullScreenVideoAdInteractionListener 设置视频广告交互回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Overwrites any ad loaded earlier and not yet shown.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() { //广告交互监听器
                    @Override
                    public void onAdClose() { //广告关闭回调。
                        listener.onAdClose();
                    }

                    @Override
                    public void onAdVideoBarClick() {//广告条被点击回调
                        listener.onAdVideoBarClick();
                    }

                    @Override
                    public void onVideoComplete() {//播放完成回调
                        listener.onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {//跳过视频回调
                        listener.onSkippedVideo();
                    }

                    @Override
                    public void onAdShow() { //视频广告展示回调。
                        listener.onAdShow();
                    }
                }
                );
            }

            @Override
            public void onFullScreenVideoCached() { //视频缓存成功回调。
                // Fires once the video is cached, separate from the load callback above.
                listener.onFullScreenVideoCached();
            }
        });
        return true;
    }

    @Override
    public void showAd(Context context) {
        // Needs both a loaded ad and a view stored by a successful loadAd; otherwise nothing is
        // shown and no callback fires.
        if(mttFullVideoAd != null && iadMobGenAd != null) {
            //展示全屏视频广告，展示后释放广告对象
            mttFullVideoAd.showFullScreenVideoAd((Activity)context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // Dropping the ad after show makes repeated calls do nothing until another load
            // completes.
            mttFullVideoAd = null;
        }
    }

}
