/*
 * Serializable station with a name, a geographic name, a lngLat string and an int stationType that
 * defaults to 0.
 */
package com.jalrorex.data.bean.home.lamai;

import java.io.Serializable;

public class LamaiStationBean implements Serializable {

    public String lngLat;
    public String stationGeogName;
    public String stationName;
    public int stationType;
}
