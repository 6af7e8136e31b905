/*
 * Pairs a classes id with a route id, the same field shape as RE_LineDetail but without accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_SpecialLineDetail {

    private String classesId;
    private String routeId;

    public RE_SpecialLineDetail(String classesId, String routeId) {
        this.classesId = classesId;
        this.routeId = routeId;
    }
}
