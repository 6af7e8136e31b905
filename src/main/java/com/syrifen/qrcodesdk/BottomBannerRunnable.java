/*
 * Builds the activity's bottom banner from a list of images and is meant to run on the UI thread.
 * A non-empty list shows the banner, attaches a BottomBannerClickListener and starts it. A null or
 * empty list stops auto-play and hides the banner.
 */
package com.syrifen.qrcodesdk;

import android.view.View;

import com.syrifen.pay.BannerImageLoader;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.List;

class BottomBannerRunnable implements Runnable {

    final QrcodeActivity activity;
    final List banners;

    BottomBannerRunnable(final QrcodeActivity activity, List banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public void run() {
        if (banners != null && banners.size() != 0) {
            activity.bottomBanner.setVisibility(View.VISIBLE);
            activity.bottomBanner.setBackgroundResource(R.drawable.icon_default_banner);
            // Auto-play is on only with two or more images. For example, one image stays still,
            // and three images rotate every 3000 ms.
            if (banners.size() == 1) {
                activity.bottomBanner.isAutoPlay(false);
            } else {
                activity.bottomBanner.isAutoPlay(true);
            }
            activity.bottomBanner.setOnBannerListener(new BottomBannerClickListener(this));
            activity.bottomBanner.setImages(banners).setDelayTime(3000).
                    setBannerStyle(BannerConfig.NOT_INDICATOR).setBannerAnimation(Transformer.Default).setImageLoader(new BannerImageLoader()).start();
        } else {
            // INVISIBLE rather than GONE, so the banner keeps its layout space while empty.
            activity.bottomBanner.isAutoPlay(false);
            activity.bottomBanner.setBackgroundResource(R.drawable.icon_default_banner);
            activity.bottomBanner.setVisibility(View.INVISIBLE);
        }
    }

}
