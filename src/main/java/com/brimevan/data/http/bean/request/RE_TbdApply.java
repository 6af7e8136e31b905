/*
 * Pairs a classes id with a route id, both set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_TbdApply {

    private String classesId;

    private String routeId;

    public RE_TbdApply(String classesId, String routeId) {
        this.classesId = classesId;
        this.routeId = routeId;
    }
}
