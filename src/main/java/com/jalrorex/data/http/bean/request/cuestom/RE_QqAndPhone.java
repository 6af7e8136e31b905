/*
 * Pairs an up route id with a down route id, set once by the constructor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_QqAndPhone {
    private String upRouteId;
    private String downRouteId;

    public RE_QqAndPhone(String upRouteId, String downRouteId) {
        this.upRouteId = upRouteId;
        this.downRouteId = downRouteId;
    }
}
