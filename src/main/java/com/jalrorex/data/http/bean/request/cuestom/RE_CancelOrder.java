/*
 * Holds one orderCodes string, set once by the constructor and exposed by no accessor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_CancelOrder {
    private String orderCodes;

    public RE_CancelOrder(String orderCodes) {
        this.orderCodes = orderCodes;
    }
}
