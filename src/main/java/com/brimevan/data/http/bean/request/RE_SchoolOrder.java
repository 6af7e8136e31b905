/*
 * Has the same four fields as RE_Order plus a passengers string; the constructor sets all five and
 * toString prints them.
 */
package com.brimevan.data.http.bean.request;

/**
 * 校圈提交订单接口
 */
public class RE_SchoolOrder {

    private String classesId;

    private String saleDateStrs;

    private String stationUpId;

    private String stationDownId;

    /**
     * Unlike the other four fields this one is public, so callers can replace it after
     * construction.
     */
    public String passengers;

    public RE_SchoolOrder(String classesId, String saleDateStrs, String stationUpId, String stationDownId, String passengers) {
        this.classesId = classesId;
        this.saleDateStrs = saleDateStrs;
        this.stationUpId = stationUpId;
        this.stationDownId = stationDownId;
        this.passengers = passengers;
    }

    @Override
    public String toString() {
        return "RE_SchoolOrder{" +
                "classesId='" + classesId + '\'' +
                ", saleDateStrs='" + saleDateStrs + '\'' +
                ", stationUpId='" + stationUpId + '\'' +
                ", stationDownId='" + stationDownId + '\'' +
                ", passengers='" + passengers + '\'' +
                '}';
    }
}
