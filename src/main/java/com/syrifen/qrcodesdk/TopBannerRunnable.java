/*
 * Builds the activity's top banner from a list of images on the UI thread. A non-empty list shows
 * the banner with a TopBannerClickListener and starts it. A null or empty list stops auto-play and
 * hides it.
 */
package com.syrifen.qrcodesdk;

import android.view.View;

import com.syrifen.pay.BannerImageLoader;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.List;

class TopBannerRunnable implements Runnable {

    final QrcodeActivity activity;
    final List banners;

    TopBannerRunnable(final QrcodeActivity activity, List banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void run() {
        if (banners != null && banners.size() != 0) {
            activity.topBanner.setVisibility(View.VISIBLE);
            // Auto-play is on only with two or more images, which rotate every 3000 ms.
            if (banners.size() == 1) {
                activity.topBanner.isAutoPlay(false);
            } else {
                activity.topBanner.isAutoPlay(true);
            }
            activity.topBanner.setOnBannerListener(new TopBannerClickListener(this));
            activity.topBanner.setImages(banners).setDelayTime(3000).
                    setBannerStyle(BannerConfig.NOT_INDICATOR).setBannerAnimation(Transformer.Default).setImageLoader(new BannerImageLoader()).start();
        } else {
            activity.topBanner.isAutoPlay(false);
            // Here the default background is set only when the list is empty. The bottom banner
            // sets it in both branches.
            activity.topBanner.setBackgroundResource(R.drawable.icon_default_banner);
            activity.topBanner.setVisibility(View.INVISIBLE);
        }
    }
}
