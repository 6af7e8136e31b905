/*
 * Handles taps on the bottom banner by opening the tapped entry's link in WuxiWebViewActivity as
 * the "url" extra. The link comes from the activity's bottomBeans list, not from the image list
 * the banner was built with.
 */
package com.syrifen.qrcodesdk;

import android.content.Intent;

import com.youth.banner.listener.OnBannerListener;

class BottomBannerClickListener implements OnBannerListener {

    final BottomBannerRunnable activityHolder;

    BottomBannerClickListener(BottomBannerRunnable holder) {
        this.activityHolder = holder;
    }

    @Override
    public void OnBannerClick(int i) {
        // The banner position i is used directly as an index into bottomBeans. A null list, a null
        // link or an empty link makes the tap do nothing.
        if (activityHolder.activity.bottomBeans != null
                && activityHolder.activity.bottomBeans.get(i).getAdImgLink() != null
                && !activityHolder.activity.bottomBeans.get(i).getAdImgLink().equals("")) {
            Intent intent = new Intent(activityHolder.activity, WuxiWebViewActivity.class);
            intent.putExtra("url", activityHolder.activity.bottomBeans.get(i).getAdImgLink().toString());
            activityHolder.activity.startActivity(intent);
        }
    }

}
