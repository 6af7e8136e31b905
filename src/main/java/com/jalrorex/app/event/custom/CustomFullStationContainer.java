/*
 * Mutable holder for a picked point: its place name, an area name, latitude and longitude. It also
 * holds two ints, requestCode and stationPosition, which it only stores and returns.
 */
package com.jalrorex.app.event.custom;

/**
 * 拉嘛选点结果
 */
public class CustomFullStationContainer {
    private String place;
    private String adName;
    /**
     * Boxed Double, so latitude and longitude stay null until set, and unboxing either one into a
     * double before then throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Both ints default to 0 when never set, so 0 cannot be told apart from "not set".
     */
    private int requestCode;
    private int stationPosition;

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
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

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getStationPosition() {
        return stationPosition;
    }

    public void setStationPosition(int stationPosition) {
        this.stationPosition = stationPosition;
    }
}
