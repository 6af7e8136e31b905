/*
 * Holds one orderCodes string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_RefundMoreTicket {

    private String orderCodes;

    public RE_RefundMoreTicket(String orderCodes) {
        this.orderCodes = orderCodes;
    }
}
