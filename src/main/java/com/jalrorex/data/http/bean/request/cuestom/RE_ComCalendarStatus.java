/*
 * Pairs a sale date with a route id; both are kept exactly as given, null included, and have no
 * accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_ComCalendarStatus {
    private String saleDate;
    private String routeId;

    public RE_ComCalendarStatus(String saleDate, String routeId) {
        this.saleDate = saleDate;
        this.routeId = routeId;
    }
}
