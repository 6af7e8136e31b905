/*
 * Forwards the ad SDK's rewarded-video interaction callbacks to the app's AdcdnVideoAdListener.
 * Each event is passed on only when a listener was supplied, and some events are renamed or
 * reduced on the way.
 */
package com.renlefen.adsdk.toutiao.listener;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renlefen.adsdk.tpadmobsdk.ad.listener.AdcdnVideoAdListener;
import com.renlefen.adsdk.tpadmobsdk.entity.ADIntent;
import com.renlefen.adsdk.tpadmobsdk.entity.AdVideoSlot;

public class VideoLoadListener implements TTRewardVideoAd.RewardAdInteractionListener {


    /**
     * Receives every forwarded event. It may be null, in which case each callback does nothing.
     */
    private final AdcdnVideoAdListener listener;
    private ADIntent configuration;
    private AdVideoSlot adVideoSlot;

    public VideoLoadListener(AdcdnVideoAdListener listener, ADIntent configuration, AdVideoSlot adVideoSlot) {
        this.listener = listener;
        this.configuration = configuration;
        this.adVideoSlot = adVideoSlot;
    }

    /**
     * Every forwarding callback checks this first, so a null listener drops all events instead of
     * throwing.
     */
    public boolean checkNotNull() {
        return listener != null;
    }

    @Override
    public void onAdShow() {
        if (checkNotNull()) {
            listener.onAdShow();
        }
    }


    @Override
    public void onAdVideoBarClick() {
        if (checkNotNull()) {
            // A click on the SDK's video bar is reported as a generic ad click.
            listener.onAdClick();
        }
    }


    @Override
    public void onAdClose() {
        if (checkNotNull()) {
            listener.onAdClose();
        }
    }


    @Override
    public void onVideoComplete() {
        if (checkNotNull()) {
            listener.playCompletion();
        }
    }

    @Override
    public void onVideoError() {
        if (checkNotNull()) {
            // A playback error goes through the same onAdFailed path as a load failure, with a
            // fixed message and no SDK error detail.
            listener.onAdFailed("加载失败");
        }
    }


    @Override
    public void onSkippedVideo() {

    }


    /**
     * 视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        if (checkNotNull()) {
            // Only the validity flag is passed on, paired with the slot given at construction. The
            // SDK's reward amount and reward name are not forwarded.
            listener.onRewardVerify(rewardVerify, adVideoSlot);
        }
    }


}
