/*
 * Holds a route type and a hotPointId with page and rows integers, all set once by the
 * constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_QueryHotList {

    private String routeType;

    private String hotPointId;

    private int page;

    private int rows;

    public RE_QueryHotList(String routeType, String hotPointId, int page, int rows) {
        this.routeType = routeType;
        this.hotPointId = hotPointId;
        this.page = page;
        this.rows = rows;
    }
}
