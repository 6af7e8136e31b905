/*
 * Plain mutable holder for one classes entry: an id, a departure time and a list of station time
 * strings. All three are kept exactly as given to the constructor and can be replaced through
 * setters.
 */
package com.jalrorex.app.entity;

import java.util.List;

public class MapClassesElement {

    private String classesId;
    private String departureTime;
    private List<String> stationTimes;

    public MapClassesElement(String classesId, String departureTime, List<String> stationTimes) {
        this.classesId = classesId;
        this.departureTime = departureTime;
        this.stationTimes = stationTimes;
    }

    public String getClassesId() {
        return classesId;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public List<String> getStationTimes() {
        return stationTimes;
    }

    public void setClassesId(String classesId) {
        this.classesId = classesId;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setStationTimes(List<String> stationTimes) {
        this.stationTimes = stationTimes;
    }
}
