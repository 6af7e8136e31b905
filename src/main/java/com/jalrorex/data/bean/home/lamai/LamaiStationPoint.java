/*
 * Holds a station's name and its coordinates. The coordinates are primitive doubles, so they are
 * 0.0 when unset and never null.
 */
package com.jalrorex.data.bean.home.lamai;

/**
 * 拉嘛包车站点
 */
public class LamaiStationPoint {
    public String stationName;
    public double latitude;
    public double longitude;
}
