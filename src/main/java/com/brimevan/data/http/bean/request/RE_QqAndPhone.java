/*
 * Pairs an upRouteId with a downRouteId, both set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

/**
 * 交接难题接口
 */
public class RE_QqAndPhone {

    private String upRouteId;

    private String downRouteId;

    public RE_QqAndPhone(String upRouteId, String downRouteId) {
        this.upRouteId = upRouteId;
        this.downRouteId = downRouteId;
    }
}
