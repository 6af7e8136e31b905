/*
 * Pairs a route id with a classes id. Both are set once by the constructor, read back through the
 * getters and printed by toString in that order.
 */
package com.brimevan.data.http.bean.request;

public class RE_AddCarApply {

    private String routeId;

    private String classesId;

    public RE_AddCarApply(String routeId, String classesId) {
        this.routeId = routeId;
        this.classesId = classesId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getClassesId() {
        return classesId;
    }

    @Override
    public String toString() {
        // A null id prints as the text null inside the quotes, e.g. routeId='null'.
        return "RE_AddCarApply{" +
                "routeId='" + routeId + '\'' +
                ", classesId='" + classesId + '\'' +
                '}';
    }
}
