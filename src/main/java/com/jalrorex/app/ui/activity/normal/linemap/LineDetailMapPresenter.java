/*
 * Turns a LineDetailBean into screen updates, setting the header text first. Each station that has
 * both coordinates then gets a station spot marker, plus a "now" marker if it is the chosen
 * station or a bus marker if it has arrival records. Each placed station is added to a bounds
 * builder kept in the presenter, and the view is asked to fit the camera to it after every
 * station. The builder is never reset, so repeated getData calls widen the same bounds.
 */
package com.jalrorex.app.ui.activity.normal.linemap;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.brimevan.basetool.mvp.BasePresenter;
import com.orhanobut.logger.Logger;
import com.jalrorex.data.bean.normal.LineDetailBean;

public class LineDetailMapPresenter extends BasePresenter<LineDetailMapView> {
    /**
     * Shared across getData calls; it grows with every included station.
     */
    private LatLngBounds.Builder newbounds = new LatLngBounds.Builder();

    LineDetailMapPresenter(LineDetailMapView mvpView, Context context) {
        super(mvpView, context);
    }


    /**
     * 接受Bean对象开始处理
     */
    public void getData(LineDetailBean lineDetailBean) {
        Logger.i("=====处理数据====" + lineDetailBean.getRouteName());

        mvpView.setLineName(lineDetailBean.getRouteName());
        mvpView.setStartStation(lineDetailBean.getStartStationName());
        mvpView.setEndStation(lineDetailBean.getEndStationName());
        mvpView.setTime(lineDetailBean.getStartEndTime());
            // Stations missing latitude or longitude get no marker and leave the bounds unchanged;
            // a null station list throws.
            for (LineDetailBean.ZxStationRunDetailInfosBean bean :lineDetailBean.getZxStationRunDetailInfos()) {
                if (bean.getLat() != null && bean.getLng() != null) {
                    //添加polymarker
                    LatLng latLng = new LatLng(bean.getLat(), bean.getLng());
                    mvpView.polyOnMarkerOptions(latLng, bean.getStationName(),bean.getTip());
                    //判断是否为选中站点
                    if (bean.isChoose()) {
                        // When the chosen station's tip is exactly "-1", the snippet is rebuilt
                        // from its arrival records, run together without line breaks; any other
                        // tip is shown as is.
                        if ("-1".equals(bean.getTip())){
                            StringBuilder stringBuilder = new StringBuilder();
                            // A nextbus line marks the bus by its BusLocationBean and has no details.
                            if (bean.getZxStationBusDetailInfos() != null)
                            for (LineDetailBean.ZxStationRunTipInfosBean tipbean: bean.getZxStationBusDetailInfos()){

                                // Keeps the last 8 characters of the arrival time, e.g. a value
                                // ending in "08:15:30" gives "08:15:30"; a string shorter than 8
                                // characters throws.
                                stringBuilder.append("车辆" +
                                        tipbean.getBusName() +"于"+
                                        tipbean.getArrivalTime().substring(tipbean.getArrivalTime().length()-8,tipbean.getArrivalTime().length())
                                        +"到达此站");
                            }
                            mvpView.polyNowMarkerOptions(latLng,bean.getStationName(),stringBuilder.toString());
                        }else {
                            mvpView.polyNowMarkerOptions(latLng,bean.getStationName(),bean.getTip());
                        }

                    } else {
                        //有车辆到站信息时添加车辆marker
                        if (bean.getZxStationBusDetailInfos()!=null&&bean.getZxStationBusDetailInfos().size()>0){
                            // Records are joined with <br></br>, so the HTML info window shows one
                            // per line.
                            StringBuilder stringBuilder = new StringBuilder();
                            for (LineDetailBean.ZxStationRunTipInfosBean tipbean: bean.getZxStationBusDetailInfos()){

                                stringBuilder.append("车辆" +
                                        tipbean.getBusName() +"于"+
                                        tipbean.getArrivalTime().substring(tipbean.getArrivalTime().length()-8,tipbean.getArrivalTime().length())
                                        +"到达此站<br></br>");
                            }
                            mvpView.polyCarMarkerOptions(latLng, bean.getStationName(),stringBuilder.toString());
                        }
                    }
                    newbounds.include(latLng);
                    // Called once per station, so the camera animates repeatedly while the markers
                    // are added.
                    mvpView.lineCenter(newbounds);
                }
            }

    }
}
