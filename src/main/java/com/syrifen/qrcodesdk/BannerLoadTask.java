package com.syrifen.qrcodesdk;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syrifen.pay.MetroSession;
import com.syrifen.qrlib.QRSdkApi;
import com.syrifen.qrlib.json.BannerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BannerLoadTask extends AsyncTask<Object, Object, Object> {
    final QrcodeActivity activity;

    BannerLoadTask(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            QRSdkApi sessionApi = MetroSession.getInstance();
            Map<String, Object> urlMap = MetroSession.getInstance().getParams();
            if (urlMap.get("cityId") == null) {
                activity.runOnUiThread(new CityMissingToastRunnable(this));
                return null;
            }

            String bannerData = sessionApi.getAd(String.valueOf(urlMap.get("cityId")));

            if (!bannerData.equals("error")) {
                TypeReference<BannerInfo> bannerRef = new BannerInfoTypeReference(this);
                BannerInfo bannerInfo = JSON.parseObject(bannerData, bannerRef);

                if (bannerInfo.getTop() != null) {
                    List<String> topImageUrls = new ArrayList<>();
                    activity.topBeans = bannerInfo.getTop();
                    for (int i = 0; i < bannerInfo.getTop().size(); i++) {
                        if (bannerInfo.getTop().get(i).getAdImgSrc() != null) {
                            topImageUrls.add(bannerInfo.getTop().get(i).getAdImgSrc());
                        }
                    }
                    activity.initTopBanner(topImageUrls);
                } else {
                    activity.initTopBanner(null);
                }

                if (bannerInfo.getBottom() != null) {
                    List<String> bottomImageUrls = new ArrayList<>();
                    activity.bottomBeans = bannerInfo.getBottom();
                    for (int i = 0; i < bannerInfo.getBottom().size(); i++) {
                        if (bannerInfo.getBottom().get(i).getAdImgSrc() != null) {
                            bottomImageUrls.add(bannerInfo.getBottom().get(i).getAdImgSrc());
                        }
                    }
                    activity.initBottomBanner(bottomImageUrls);
                } else {
                    activity.initBottomBanner(null);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            activity.initBottomBanner(null);
            activity.initTopBanner(null);
        }
        return null;
    }
}
