/*
 * Holds one station: id, name, coordinates, a time and a type string. All six are set at once by
 * the only constructor and can be changed later through the setters or the public fields.
 * stationType is a plain String, and two named constants give the values "1" and "2"; nothing in
 * the class restricts it to them. toString prints all six fields on one line.
 */
package com.jalrorex.data.bean.mapview;

import java.io.Serializable;

public class MapBoxStationPoint implements Serializable {

    /**
     * Compare stationType against these constants with equals, since they are Strings and == would
     * test identity.
     */
    public static final String STATION_TYPE_ON = "1";
    public static final String STATION_TYPE_OFF = "2";


    public String stationId;

    public String stationName;

    public Double longitude;

    public Double latitude;

    public String stationTime;

    public String stationType;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * created with all six values, any of which may be null; longitude comes before latitude.
     */
    public MapBoxStationPoint(String stationId,String stationName,Double longitude,Double latitude,String stationTime,String stationType){
       this.stationId = stationId;
       this.stationName = stationName;
       this.longitude = longitude;
       this.latitude = latitude;
       this.stationTime = stationTime;
       this.stationType = stationType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationTime() {
        return stationTime;
    }

    public String getStationType() {
        return stationType;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStationTime(String stationTime) {
        this.stationTime = stationTime;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    @Override
    public String toString() {
        return "MapBoxStationPoint{" +
                "stationIds='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", stationTime='" + stationTime + '\'' +
                ", stationType='" + stationType + '\'' +
                '}';
    }
}
