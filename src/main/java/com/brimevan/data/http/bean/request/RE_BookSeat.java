/*
 * Holds a route id and a classes id, both set by the constructor and left unchanged after that.
 */
package com.brimevan.data.http.bean.request;

/**
 * 预定车位接口
 */
public class RE_BookSeat {

    private String routeId;

    private String classesId;

    public RE_BookSeat(String routeId, String classesId) {
        this.routeId = routeId;
        this.classesId = classesId;
    }
}
