/*
 * Holds one order code with a pay type and an order type. All three are strings, so callers must
 * keep the argument order.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_PayOrder {
    private String orderCode;
    private String payType;
    private String orderType;

    public RE_PayOrder(String orderCode, String payType, String orderType) {
        this.orderCode = orderCode;
        this.payType = payType;
        this.orderType = orderType;
    }
}
