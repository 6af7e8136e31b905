/*
 * Holds a single type string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_ComCallPhone {

    private String type;

    public RE_ComCallPhone(String type) {
        this.type = type;
    }
}
