/*
 * Holds one route id, given at construction and not settable any other way.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_LineCollect {
    private String routeId;

    public RE_LineCollect(String routeId) {
        this.routeId = routeId;
    }
}
