/*
 * Holds one station: id, name, longitude, latitude, a time and a type, all kept as given with no
 * checks. The fields are public, so code can read or change them directly, bypassing the getters
 * and setters, which only pass values through. It can be built empty and filled by setters, or
 * filled at once by the six-argument constructor; toString prints every field on one line.
 */
package com.jalrorex.data.bean.line;

import java.io.Serializable;

public class StationPoint1 implements Serializable {
    public String stationId;
    public String stationName;
    /**
     * Boxed Doubles, so they are null after the empty constructor, and unboxing them then throws
     * NullPointerException.
     */
    public Double longitude;
    public Double latitude;
    public String stationTime;
    public String stationType;

    public StationPoint1() {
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
        return "StationPoint1{" +
                "stationIds='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", stationTime='" + stationTime + '\'' +
                ", stationType='" + stationType + '\'' +
                '}';
    }

    /**
     * Takes longitude before latitude; both are Doubles, so swapped arguments still compile and
     * are stored without complaint.
     */
    public StationPoint1(String stationId, String stationName, Double longitude, Double latitude, String stationTime, String stationType) {
        this.stationId = stationId;
        this.stationName = stationName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.stationTime = stationTime;
        this.stationType = stationType;
    }
}
