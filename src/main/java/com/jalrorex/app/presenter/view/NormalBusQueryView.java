/*
 * Callbacks for the banner and refresh: loadAdSuccess gets image urls together with their
 * StartAdvertBean entries, goneBanner hides the banner, and refreshComplete ends refreshing.
 */
package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;

import java.util.List;

/**
 * 实时公交查询页（线路、站点、换乘）的广告与刷新
 */
public interface NormalBusQueryView extends BaseView {
    void loadAdSuccess(List<String> imgs, List<StartAdvertBean> startAdvert);

    void goneBanner();

    void refreshComplete();
}
