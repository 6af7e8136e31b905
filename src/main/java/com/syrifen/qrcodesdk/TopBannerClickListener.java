/*
 * Handles taps on the top banner by opening the tapped entry's link in WuxiWebViewActivity as the
 * "url" extra. The link is looked up in the activity's topBeans list by banner position.
 */
package com.syrifen.qrcodesdk;

import android.content.Intent;

import com.youth.banner.listener.OnBannerListener;

class TopBannerClickListener implements OnBannerListener {

    final TopBannerRunnable activityHolder;

    TopBannerClickListener(TopBannerRunnable holder) {
        this.activityHolder = holder;
    }

    @Override
    public void OnBannerClick(int i) {
        // A null topBeans list, a null link or an empty link makes the tap do nothing. Otherwise
        // position i must be a valid index into topBeans.
        if (activityHolder.activity.topBeans != null
                && activityHolder.activity.topBeans.get(i).getAdImgLink() != null
                && !activityHolder.activity.topBeans.get(i).getAdImgLink().equals("")) {
            Intent intent = new Intent(activityHolder.activity, WuxiWebViewActivity.class);
            intent.putExtra("url", activityHolder.activity.topBeans.get(i).getAdImgLink().toString());
            activityHolder.activity.startActivity(intent);
        }
    }

}
