/*
 * Holds one order code with its pay type and order type, all strings set by the constructor.
 */
package com.brimevan.data.http.bean.request;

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
