/*
 * Holds one upRouteId string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

/**
 * 上行交接信息接口
 */
public class RE_UpQqAndPhonte {

    private String upRouteId;

    public RE_UpQqAndPhonte(String upRouteId) {
        this.upRouteId = upRouteId;
    }
}
