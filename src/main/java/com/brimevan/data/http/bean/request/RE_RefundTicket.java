/*
 * Holds one orderCode string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_RefundTicket {

    private String orderCode;

    public RE_RefundTicket(String orderCode) {
        this.orderCode = orderCode;
    }
}
