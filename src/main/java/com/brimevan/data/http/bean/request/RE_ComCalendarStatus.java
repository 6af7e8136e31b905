/*
 * Pairs a sale date string with a route id, both set by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_ComCalendarStatus {

    private String saleDate;

    private String routeId;

    public RE_ComCalendarStatus(String saleDate, String routeId) {
        this.saleDate = saleDate;
        this.routeId = routeId;
    }
}
