/*
 * Holds a route type plus page and rows integers; the constructor sets all three and nothing here
 * changes them.
 */
package com.brimevan.data.http.bean.request;

public class RE_AllLineList {

    private String routeType;

    private int page;

    private int rows;

    public RE_AllLineList(String routeType, int page, int rows) {
        this.routeType = routeType;
        this.page = page;
        this.rows = rows;
    }
}
