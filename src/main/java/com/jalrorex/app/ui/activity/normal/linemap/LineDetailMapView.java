package com.jalrorex.app.ui.activity.normal.linemap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BaseView;

/**
 * Calls the map presenter makes to fill the header and place markers.
 */
public interface LineDetailMapView extends BaseView {
    /**
     * 设置标题
     */
    void setLineName(String lineName);

    /**
     * 设置起点站
     */
    void setStartStation(String startStation);

    /**
     * 设置尾站
     */
    void setEndStation(String endStation);

    /**
     * 设置首班车尾班车时间
     */
    void setTime(String startEndTime);

    /**
     * 添加车辆marker
     *
     * @param latLng  经纬度
     * @param name    站点名
     * @param snippet 提示语
     */
    void polyCarMarkerOptions(LatLng latLng, String name, String snippet);

    /**
     * 添加当前位置mark
     *
     * @param latLng  经纬度
     * @param name    站点名
     * @param snippet 提示语
     */
    void polyNowMarkerOptions(LatLng latLng, String name, String snippet);

    /**
     * 添加站点mark
     *
     * @param latLng  经纬度
     * @param name    站点名
     * @param snippet 提示语
     */
    void polyOnMarkerOptions(LatLng latLng, String name, String snippet);

    /**
     * 将全部站点显示在屏幕中心
     */
    void lineCenter(LatLngBounds.Builder newbounds);
}
