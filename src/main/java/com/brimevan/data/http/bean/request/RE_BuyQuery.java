/*
 * Pairs a classes id with a route id, exposed through getters and printed by toString.
 */
package com.brimevan.data.http.bean.request;

/**
 * 时刻查询接口
 */
public class RE_BuyQuery {

    private String classesId;

    private String routeId;

    /**
     * Takes classesId first, the reverse of RE_AddCarApply and RE_BookSeat, so swapping the two
     * strings still compiles.
     */
    public RE_BuyQuery(String classesId, String routeId) {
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
        return "RE_BuyQuery{" +
                "classesId='" + classesId + '\'' +
                ", routeId='" + routeId + '\'' +
                '}';
    }
}
