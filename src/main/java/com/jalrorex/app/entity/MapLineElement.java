/*
 * Map-ready form of one bus line, built from either a SpecialBuyMapBean or a SchoolBuyMapBean.
 * Both constructors copy the same route and price fields, turn the route's coordinate string into
 * a LatLng list, and keep the given station points and classes entries. The station names are
 * final and have no setters, so they stay as read from the bean, while the other fields can be
 * replaced later.
 */
package com.jalrorex.app.entity;

import com.amap.api.maps.model.LatLng;
import com.jalrorex.data.bean.home.special.buy.SchoolBuyMapBean;
import com.jalrorex.data.bean.home.special.buy.SpecialBuyMapBean;
import com.jalrorex.data.bean.mapview.MapBoxStationPoint;

import java.util.ArrayList;
import java.util.List;

public class MapLineElement {
    private String routeNo;
    private String routeId;
    private List<LatLng> routeGps;

    private String salePrice;
    private final String onStationName;
    private final String offStationName;
    private List<MapBoxStationPoint> points;
    private List<MapClassesElement> classesElements;

    public MapLineElement(SpecialBuyMapBean item, List<MapBoxStationPoint> points, List<MapClassesElement> classesElements) {
        this.routeNo = item.getRouteNo();
        this.routeId = item.getRouteId();
        // The route string is parsed once, here, into LatLng objects, so later reads of routeGps
        // do no parsing.
        this.routeGps = generateLineGps(item.getRouteGps());
        this.salePrice = item.getSalePrice();
        this.onStationName = item.getOnStationName();
        this.offStationName = item.getOffStationName();
        this.points=points;
        this.classesElements=classesElements;
    }
    /**
     * Parses a string of "lng,lat" pairs separated by ';' after removing every '!'. Each pair's
     * second number becomes the latitude and its first the longitude, so "120.1,30.2;120.3,30.4!"
     * yields LatLng(30.2, 120.1) and LatLng(30.4, 120.3). A trailing ';' adds no point, because
     * split drops trailing empty pieces. An empty string, or a piece without a comma, throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    private List<LatLng> generateLineGps(String routeGps){
        List<LatLng> lines=new ArrayList<>();
        //复杂处理一波数据生成对应的经纬度
        String tmp = routeGps.replace("!", "");
        String[] strs = tmp.split(";");
        for (int i = 0; i < strs.length; i++) {
            String[] tmp1 = strs[i].split(",");
            LatLng latLng = new LatLng(Double.valueOf(tmp1[1]), Double.valueOf(tmp1[0]));
            lines.add(latLng);
        }
        return lines;
    }

    public List<MapClassesElement> getClassesElements() {
        return classesElements;
    }

    public String getOffStationName() {
        return offStationName;
    }

    public String getOnStationName() {
        return onStationName;
    }

    public List<MapBoxStationPoint> getPoints() {
        return points;
    }

    public List<LatLng> getRouteGps() {
        return routeGps;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setClassesElements(List<MapClassesElement> classesElements) {
        this.classesElements = classesElements;
    }

    public void setPoints(List<MapBoxStationPoint> points) {
        this.points = points;
    }

    public void setRouteGps(List<LatLng> routeGps) {
        this.routeGps = routeGps;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Uses the same field mapping as the SpecialBuyMapBean constructor, so keep the two in step
     * whenever a field is added or changed.
     */
    public MapLineElement(SchoolBuyMapBean item, List<MapBoxStationPoint> points, List<MapClassesElement> classesElements) {
        this.routeNo = item.getRouteNo();
        this.routeId = item.getRouteId();
        this.routeGps = generateLineGps(item.getRouteGps());
        this.salePrice = item.getSalePrice();
        this.onStationName = item.getOnStationName();
        this.offStationName = item.getOffStationName();
        this.points = points;
        this.classesElements = classesElements;
    }
}
