/*
 * Holds list criteria: a sort key, a route type, an order status string, and page and rows
 * integers, all set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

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
