/*
 * Holds a single id string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_ComCancelMyOrder {

    private String id;

    public RE_ComCancelMyOrder(String id) {
        this.id = id;
    }
}
