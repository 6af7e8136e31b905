/*
 * Pairs a classes id with a route id, both set by the constructor, returned by the getters and
 * printed by toString.
 */
package com.brimevan.data.http.bean.request;

public class RE_LineDetail {

    private String classesId;

    private String routeId;

    /**
     * Takes classesId first, as RE_BuyQuery does; passing the two the other way round still
     * compiles.
     */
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

    @Override
    public String toString() {
        return "RE_LineDetail{" +
                "classesId='" + classesId + '\'' +
                ", routeId='" + routeId + '\'' +
                '}';
    }
}
