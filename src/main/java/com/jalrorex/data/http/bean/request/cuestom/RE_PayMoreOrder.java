/*
 * Pairs an orderCodes string with a pay type; both are set at construction and never exposed.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_PayMoreOrder {
    private String orderCodes;
    private String payType;

    public RE_PayMoreOrder(String orderCodes, String payType) {
        this.orderCodes = orderCodes;
        this.payType = payType;
    }
}
