/*
 * The result of placing a payment order: its id, order code, payCode and the amount to pay.
 */
package com.brimevan.data.bean.order;

/**
 * 支付下单结果：payCode 为支付参数
 */
public class PayOrderBean {
    private String id;
    private String orderCode;
    private String payCode;
    /**
     * payPrice is a boxed Double, so it is null until set, and unboxing it unchecked then throws
     * NullPointerException.
     */
    private Double payPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(Double payPrice) {
        this.payPrice = payPrice;
    }
}
