/*
 * Request body holding one id; it has no accessors, so the value can't change after construction.
 */
package com.brimevan.data.http.bean.request;

public class RE_CarLocation {
    private String id;

    public RE_CarLocation(String id) {
        this.id = id;
    }
}
