/*
 * Requests a reward video ad from the ad SDK and shows it later on the activity of the supplied
 * view. loadAd records the view, lazily builds the TTAdNative, fills an AdSlot from the
 * AdVideoSlot settings and starts the request. The SDK callbacks then store the loaded ad and pass
 * events to the caller's listener. showAd plays the stored ad once, so each show needs a fresh
 * successful load first.
 */
package com.renlefen.adsdk.toutiao.video;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renlefen.adsdk.toutiao.SdkInitImp;
import com.renlefen.adsdk.toutiao.listener.VideoLoadListener;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnVideoAdListener;
import com.renlefen.adsdk.tpadmobsdk.ad.video.AdcdnVideoView;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.AdVideoSlot;
import com.renlefen.adsdk.tpadmobsdk.entity.IADMobGenVideoAdController;

public class ADMobGenVideoAdControllerImp implements IADMobGenVideoAdController {

    private TTAdNative ttAdNative; ///////穿山甲广告管理器
    private TTRewardVideoAd mttRewardVideoAd; //激励视频广告资源

    private AdcdnVideoView iadMobGenAd;

    /**
     * Creates the TTAdNative only on the first call, from the view's activity, and asks for
     * permissions at that same moment; later calls reuse the field even when a different view is
     * passed.
     */
    private TTAdNative getTtAdNative(AdcdnVideoView iadMobGenAd){
        if(ttAdNative == null){
            ttAdNative = SdkInitImp.get().createAdNative(iadMobGenAd.getActivity());
            SdkInitImp.get().requestPermissionIfNecessary(iadMobGenAd.getActivity());
        }
        return ttAdNative;
    }


    @Override
    public void destroyAd() {
        // Dropping the native here makes the next loadAd build a new one and request permissions
        // again; an ad already loaded stays held.
        if(ttAdNative != null){
            ttAdNative = null;
        }
    }

    @Override
    public boolean loadAd(final AdcdnVideoView iadMobGenAd, final ADIntent configuration, AdVideoSlot adVideoSlot,
                          boolean isHorizontal, final AdcdnVideoAdListener listener) {
        // A false return means nothing was requested and no listener call will come; true only
        // means the request was sent, not that an ad arrived.
        if(iadMobGenAd == null || iadMobGenAd.isDestroy() || configuration == null){
            return false;
        }

        SdkInitImp.initAppId(configuration.getAppId());
        // Kept so showAd can reach the activity after the asynchronous load finishes.
        this.iadMobGenAd = iadMobGenAd;

        // Must run before the builder so the ttAdNative field used below is set; the return value
        // is ignored.
        getTtAdNative(iadMobGenAd); //获取AdNative对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(configuration.getAdPlaceId())//广告位ID
                .setSupportDeepLink(adVideoSlot.isSupportDeepLink())//是否支持DeepLink
                .setImageAcceptedSize(adVideoSlot.getImgAcceptedWidth(), adVideoSlot.getImgAcceptedHeight())//期望的广告图片宽和高,单位像素
                .setRewardName(adVideoSlot.getRewardName()) //奖励的名称
                .setRewardAmount(adVideoSlot.getRewardAmount()) //设置奖励的数量
                .setUserID(adVideoSlot.getUserID()) //激励视频（广告）的用户标记
                .setMediaExtra(adVideoSlot.getMediaExtra())//设置附加参数
                .setOrientation(adVideoSlot.getOrientation())//设置广告的期望方向
                .build();

        //加载激励视频广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() { //请求广告接口
            @Override
            public void onError(int code, String message) {//请求失败回调
                // Only the message reaches the listener; the numeric code is dropped.
                listener.onAdFailed(message); //广告失败
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored for showAd, while VideoLoadListener gets the same listener, configuration
                // and slot to report playback events.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new VideoLoadListener(listener, configuration, adVideoSlot));
            }
            @Override
            public void onRewardVideoCached() {
                // Reported separately from the load callback, once the video file has been cached.
                listener.onVideoDownloadSuccess();
            }
        });
        return true;
    }
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
    @Override
    public void showAd() {
        if(mttRewardVideoAd != null) {
            // Clearing after show means a second showAd before another load does nothing.
            mttRewardVideoAd.showRewardVideoAd(iadMobGenAd.getActivity());
            mttRewardVideoAd = null;
        }
    }


}
