/*
 * Holds one route id, set by the constructor and never exposed through accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_EnterLineDetail {
    private String routeId;

    public RE_EnterLineDetail(String routeId) {
        this.routeId = routeId;
    }
}
