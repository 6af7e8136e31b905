/*
 * Callbacks a line-detail presenter uses to drive its screen. They cover the route header text,
 * the station list with a current-station index and a vehicle time, banner loading results,
 * collect state, refresh feedback, location setup, and navigation to web, real-time station and
 * map screens.
 */
package com.jalrorex.app.ui.activity.normal.linedetail;

import com.brimevan.basetool.mvp.BaseView;
import com.jalrorex.data.bean.advertnew.LineAdvertBean;
import com.jalrorex.data.bean.normal.LineDetailBean;

import java.util.List;

public interface LineDetailView extends BaseView {
    /**
     * 设置顶部线路名
     *
     * @param lineName 线路名
     */
    void setLineName(String lineName);

    void setStartStation(String startStation);

    void setEndStation(String endStation);

    void setTime(String startEndTime);

    void setRvStation(List<LineDetailBean.ZxStationRunDetailInfosBean> zxStationRunDetailInfos, int currentStation, String carTime);

    void intentWebView(LineDetailBean.ZxStationRunDetailInfosBean zxStationRunDetailInfosBean);

    void intentStationRealt(String stationNo, String routName, String stationName);

    void intentMap(LineDetailBean lineDetailBean);

    void showRefresh();

    void loadAdSuccess(List<String> bannerList);

    void intentBannerWebView(LineAdvertBean advertModleBean);

    void notLoadBanner();

    void notCollect();

    void isCollect();

    void initLocation();
}
