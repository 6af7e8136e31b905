/*
 * Holds one route id string, set once by the constructor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_SpecialBuyDetail {
    private String routeId;

    public RE_SpecialBuyDetail(String routeId) {
        this.routeId = routeId;
    }
}
