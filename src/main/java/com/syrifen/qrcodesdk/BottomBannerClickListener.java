package com.syrifen.qrcodesdk;

import android.content.Intent;

import com.syrifen.qrlib.json.BannerInfo;
import com.youth.banner.listener.OnBannerListener;

class BottomBannerClickListener implements OnBannerListener {

    final BottomBannerRunnable activityHolder;

    BottomBannerClickListener(BottomBannerRunnable holder) {
        this.activityHolder = holder;
    }

    @Override
    public void OnBannerClick(int i) {
        if (activityHolder.activity.bottomBeans != null
                && ((BannerInfo.BottomBean) activityHolder.activity.bottomBeans.get(i)).getAdImgLink() != null
                && !((BannerInfo.BottomBean) activityHolder.activity.bottomBeans.get(i)).getAdImgLink().equals("")) {
            Intent intent = new Intent(activityHolder.activity, WuxiWebViewActivity.class);
            intent.putExtra("url", ((BannerInfo.BottomBean) activityHolder.activity.bottomBeans.get(i)).getAdImgLink().toString());
            activityHolder.activity.startActivity(intent);
        }
    }

}
