/*
 * Holds one orderCodes string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_CancelOrder {

    private String orderCodes;

    public RE_CancelOrder(String orderCodes) {
        this.orderCodes = orderCodes;
    }
}
