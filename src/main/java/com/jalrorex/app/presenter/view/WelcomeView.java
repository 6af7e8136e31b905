/*
 * Splash callbacks: the presenter picks one of four sources, namely the local image, either of two
 * SDK adverts or a downloaded image, and intentWebView takes a StartAdvertBean.
 */
package com.jalrorex.app.presenter.view;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.advertnew.StartAdvertBean;

/**
 * 启动页广告
 */
public interface WelcomeView extends BaseView {
    /**
     * 显示本地默认启动图
     */
    void loadLocalDefaultAdvert();

    void loadSDK1Advert();

    void loadSDK2Advert();

    /**
     * @param url 广告图片地址
     */
    void loadAdvertSuccess(String url);

    void intentWebView(StartAdvertBean startAdvertBean);
}
