/*
 * Holds ride-list criteria: a sort key, a route type, a status, start and end sale dates, and page
 * and rows integers.
 */
package com.brimevan.data.http.bean.request;

public class RE_RidingList {

    /**
     * Every field is public, so callers can change any criterion after construction, for example
     * set page again before reuse.
     */
    public String orderBy;

    public String routeType;

    public String orderStatuss;

    public String startSaleDate;

    public String endSaleDate;

    public int page;

    public int rows;

    public RE_RidingList(String orderBy, String routeType, String orderStatuss, String startSaleDate, String endSaleDate, int page, int rows) {
        this.orderBy = orderBy;
        this.routeType = routeType;
        this.orderStatuss = orderStatuss;
        this.startSaleDate = startSaleDate;
        this.endSaleDate = endSaleDate;
        this.page = page;
        this.rows = rows;
    }
}
