/*
 * Pairs an orderCodes string with a pay type, exposed through getters and printed by toString.
 */
package com.brimevan.data.http.bean.request;

/**
 * 合并支付接口
 */
public class RE_PayMoreOrder {

    private String orderCodes;

    private String payType;

    /**
     * Both values arrive as strings, so nothing here checks the pay type against a fixed set.
     */
    public RE_PayMoreOrder(String orderCodes, String payType) {
        this.orderCodes = orderCodes;
        this.payType = payType;
    }

    public String getOrderCodes() {
        return orderCodes;
    }

    public String getPayType() {
        return payType;
    }

    @Override
    public String toString() {
        return "RE_PayMoreOrder{" +
                "orderCodes='" + orderCodes + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
