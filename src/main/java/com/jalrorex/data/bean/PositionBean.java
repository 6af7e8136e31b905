/*
 * Public fields with no accessors. lngLat keeps both coordinates in one string.
 */
package com.jalrorex.data.bean;

/**
 * 历史地址：lngLat 为 "经度,纬度"
 */
public class PositionBean {
    public String place;
    public String lngLat;
    public String adName;
}
