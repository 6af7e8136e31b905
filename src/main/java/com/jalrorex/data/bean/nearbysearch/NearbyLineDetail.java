/*
 * Holds one bus route passing a nearby station: route name, start and end stations with their
 * times, the nearby station and its walking distance. All values are private Strings reached
 * through getters and setters that store and return them unchanged, with no null defaults.
 */
package com.jalrorex.data.bean.nearbysearch;

public class NearbyLineDetail {

    /**
     * Field names use underscores and the accessors repeat them, as in getEnd_station, so
     * bean-introspection tools see properties such as end_station.
     */
    private String end_station;//终点站
    private String end_time;//终点站发车时间
    private String near_station;//附近站点
    /**
     * Distance stays text; turning it into a number is left to callers and fails on null or
     * non-numeric values.
     */
    private String near_station_distance;//步行距离
    private String route_name;//公交线路名称
    private String start_station;//起点站
    private String start_time;//起点站发车时间

    public String getEnd_station() {
        return end_station;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getNear_station() {
        return near_station;
    }

    public String getNear_station_distance() {
        return near_station_distance;
    }

    public String getRoute_name() {
        return route_name;
    }

    public String getStart_station() {
        return start_station;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_station(String end_station) {
        this.end_station = end_station;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setNear_station(String near_station) {
        this.near_station = near_station;
    }

    public void setNear_station_distance(String near_station_distance) {
        this.near_station_distance = near_station_distance;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public void setStart_station(String start_station) {
        this.start_station = start_station;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
