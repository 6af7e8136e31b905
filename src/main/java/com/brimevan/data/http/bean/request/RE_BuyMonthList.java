/*
 * Holds a route id and a classes id, each set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

/**
 * 按月售票列表接口
 */
public class RE_BuyMonthList {

    private String routeId;

    private String classesId;

    public RE_BuyMonthList(String routeId, String classesId) {
        this.routeId = routeId;
        this.classesId = classesId;
    }
}
