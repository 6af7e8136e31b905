/*
 * Pairs a classes id with a route id, taken in that argument order and set once.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_TbdApply {
    private String classesId;
    private String routeId;

    public RE_TbdApply(String classesId, String routeId) {
        this.classesId = classesId;
        this.routeId = routeId;
    }
}
