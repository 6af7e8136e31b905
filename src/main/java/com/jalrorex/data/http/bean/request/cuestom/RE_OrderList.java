/*
 * Combines three string filters (ordering, route type and order statuses) with int page and rows
 * values, all set once by a single constructor with no accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_OrderList {
    private String orderBy;
    private String routeType;
    private String orderStatuss;
    private int page;
    private int rows;

    public RE_OrderList(String orderBy, String routeType, String orderStatuss, int page, int rows) {
        this.orderBy = orderBy;
        this.routeType = routeType;
        this.orderStatuss = orderStatuss;
        this.page = page;
        this.rows = rows;
    }
}
