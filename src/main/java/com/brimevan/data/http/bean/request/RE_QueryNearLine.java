/*
 * Holds a nearby-line query: a route type, boarding and alighting coordinates as strings, start
 * and end addresses, and page and rows integers. All are set by the constructor in that order.
 */
package com.brimevan.data.http.bean.request;

public class RE_QueryNearLine {

    private String routeType;

    private String onLngLat;

    private String offLngLat;

    private String startAddress;

    private String endAddress;

    private int page;

    private int rows;

    public RE_QueryNearLine(String routeType, String onLngLat, String offLngLat, String startAddress, String endAddress, int page, int rows) {
        this.routeType = routeType;
        this.onLngLat = onLngLat;
        this.offLngLat = offLngLat;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.page = page;
        this.rows = rows;
    }
}
