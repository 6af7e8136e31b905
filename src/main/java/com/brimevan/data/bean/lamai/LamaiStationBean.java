/*
 * Serializable station entry: a coordinate string, geographic and display names, and an int
 * station type.
 */
package com.brimevan.data.bean.lamai;

import java.io.Serializable;

/**
 * @desscription 热门地点
 */
public class LamaiStationBean implements Serializable {
    public String lngLat;
    public String stationGeogName;
    public String stationName;
    public int stationType;
}
