/*
 * Request body holding one routeId, fixed at construction, with no accessors.
 */
package com.brimevan.data.http.bean.request;

public class RE_QueryBackLine {
    private String routeId;

    public RE_QueryBackLine(String routeId) {
        this.routeId = routeId;
    }
}
