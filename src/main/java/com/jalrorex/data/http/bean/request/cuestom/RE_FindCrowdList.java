/*
 * Pairs a hot point id with a route id; either may be null, since the constructor does no check.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_FindCrowdList {
    private String hotPointId;
    private String routeId;

    public RE_FindCrowdList(String hotPointId, String routeId) {
        this.hotPointId = hotPointId;
        this.routeId = routeId;
    }
}
