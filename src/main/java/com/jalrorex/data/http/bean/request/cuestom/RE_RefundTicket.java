/*
 * Holds a single orderCode string given at construction.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_RefundTicket {
    private String orderCode;

    public RE_RefundTicket(String orderCode) {
        this.orderCode = orderCode;
    }
}
