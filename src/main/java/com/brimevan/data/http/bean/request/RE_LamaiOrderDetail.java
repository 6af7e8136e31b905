/*
 * Holds one orderId string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_LamaiOrderDetail {

    private  String orderId;

    public RE_LamaiOrderDetail(String orderId) {
        this.orderId = orderId;
    }
}
