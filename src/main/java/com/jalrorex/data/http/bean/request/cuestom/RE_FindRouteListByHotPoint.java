/*
 * Combines a hot point id and a route type filter with page and rows values. All four are assigned
 * once in the constructor and cannot be read through accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_FindRouteListByHotPoint {


    private String hotPointId;
    private String routeType;
    private int page;
    private int rows;

    public RE_FindRouteListByHotPoint(String hotPointId, String routeType, int page, int rows) {
        this.hotPointId = hotPointId;
        this.routeType = routeType;
        this.page = page;
        this.rows = rows;
    }
}
