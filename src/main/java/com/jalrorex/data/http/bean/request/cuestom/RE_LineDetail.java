/*
 * Pairs a classes id with a route id; both can be read through getters but are never changed after
 * construction.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_LineDetail {
    private String classesId;
    private String routeId;

    public RE_LineDetail(String classesId, String routeId) {
        this.classesId = classesId;
        this.routeId = routeId;
    }

    public String getClassesId() {
        return classesId;
    }

    public String getRouteId() {
        return routeId;
    }

    /**
     * String concatenation turns a null id into the text null, so new RE_LineDetail("7", null)
     * prints RE_LineDetail{classesId='7', routeId='null'}.
     */
    @Override
    public String toString() {
        return "RE_LineDetail{" +
                "classesId='" + classesId + '\'' +
                ", routeId='" + routeId + '\'' +
                '}';
    }
}
