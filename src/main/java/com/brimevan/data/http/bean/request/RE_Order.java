/*
 * Holds an order's classes id, sale dates, and boarding and alighting station ids. All four are
 * set once by the constructor and printed by toString.
 */
package com.brimevan.data.http.bean.request;

/**
 * 提交订单接口
 */
public class RE_Order {

    private String classesId;

    /**
     * All sale dates sit in a single string, which this class neither splits nor checks.
     */
    private String saleDateStrs;

    private String stationUpId;

    private String stationDownId;

    public RE_Order(String classesId, String saleDateStrs, String stationUpId, String stationDownId) {
        this.classesId = classesId;
        this.saleDateStrs = saleDateStrs;
        this.stationUpId = stationUpId;
        this.stationDownId = stationDownId;
    }

    @Override
    public String toString() {
        return "RE_Order{" +
                "classesId='" + classesId + '\'' +
                ", saleDateStrs='" + saleDateStrs + '\'' +
                ", stationUpId='" + stationUpId + '\'' +
                ", stationDownId='" + stationDownId + '\'' +
                '}';
    }
}
