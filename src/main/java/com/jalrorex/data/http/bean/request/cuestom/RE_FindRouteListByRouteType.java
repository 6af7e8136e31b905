/*
 * Pairs a route type with a route number, both kept as strings exactly as passed.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_FindRouteListByRouteType {
    private String routeType;
    private String routeNo;

    public RE_FindRouteListByRouteType(String routeType, String routeNo) {
        this.routeType = routeType;
        this.routeNo = routeNo;
    }
}
