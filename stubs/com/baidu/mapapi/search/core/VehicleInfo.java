// Stand-in for com.baidu.mapapi.search.core.VehicleInfo of the Baidu map SDK (not served by any
// registry here): the bus line of one ride in a transit route and the stops it passes.
package com.baidu.mapapi.search.core;

public class VehicleInfo {

    private final String title;
    private final int passStationNum;

    public VehicleInfo(String title, int passStationNum) {
        this.title = title;
        this.passStationNum = passStationNum;
    }

    public String getTitle() {
        return title;
    }

    public int getPassStationNum() {
        return passStationNum;
    }
}
