// Stand-in for com.amap.api.services.busline.BusLineItem of the AMap search SDK: one bus line of
// the local data set, one direction of it.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusLineItem {

    private final String busLineId;
    private final String busLineName;
    private final String originatingStation;
    private final String terminalStation;
    private final List<LatLonPoint> directionsCoordinates;

    BusLineItem(String busLineId, String busLineName, String originatingStation, String terminalStation,
                List<LatLonPoint> directionsCoordinates) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.originatingStation = originatingStation;
        this.terminalStation = terminalStation;
        this.directionsCoordinates = directionsCoordinates;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getOriginatingStation() {
        return originatingStation;
    }

    public String getTerminalStation() {
        return terminalStation;
    }

    /** The line's course, through its stations in order. */
    public List<LatLonPoint> getDirectionsCoordinates() {
        return directionsCoordinates;
    }
}
