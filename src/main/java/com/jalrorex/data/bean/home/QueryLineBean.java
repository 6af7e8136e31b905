/*
 * Holds one row of a hot search list that is either a route or a map place. A single bean carries
 * the fields of both kinds, and dataType says which kind the row is. Route rows use routeId,
 * routeNo and the station names, and place rows use the same place fields as PositionQueryBean.
 */
package com.jalrorex.data.bean.home;

/**
 * 热点搜索行：dataType 0 为线路，1 为地图地点
 */
public class QueryLineBean {
    /**
     * These are the route fields, which a row with dataType 0 uses.
     */
    private String routeId;
    private String routeNo;
    private String onStationName;
    private String offStationName;
    /**
     * These are the place fields, with the same names and types as in PositionQueryBean.
     */
    private String title;
    private String snippet;
    /**
     * latitude and longitude are boxed Doubles that are null on a route row or when missing.
     */
    private Double latitude;
    private Double longitude;
    private String adName;
    /**
     * An unset dataType is 0, the same value a route row carries, so a missing value cannot be
     * told apart from a route.
     */
    private int dataType;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getOnStationName() {
        return onStationName;
    }

    public void setOnStationName(String onStationName) {
        this.onStationName = onStationName;
    }

    public String getOffStationName() {
        return offStationName;
    }

    public void setOffStationName(String offStationName) {
        this.offStationName = offStationName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
