/*
 * Holds a payment status int, meant to be PAY_SUCCESS (1) or PAY_FAILED (2); the constructor
 * stores any value unchecked.
 */
package com.jalrorex.app.event.order;

public class PaySchoolCallBack {
    /**
     * 校车包车支付回调
     */

    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAILED = 2;
    /**
     * 1: 成功  2:失败
     */
    public int status;

    public PaySchoolCallBack(int status) {
        this.status = status;
    }
}
