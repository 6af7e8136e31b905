package com.brimevan.data.bean.line.last;

/**
 * The station point of {@link com.jalrorex.data.bean.line.StationPoint1}, under the package of
 * this lineage.
 */
public class StationPoint1 extends com.jalrorex.data.bean.line.StationPoint1 {

    public StationPoint1() {
    }

    public StationPoint1(String stationId, String stationName, Double longitude, Double latitude, String stationTime, String stationType) {
        super(stationId, stationName, longitude, latitude, stationTime, stationType);
    }
}
