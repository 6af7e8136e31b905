/*
 * Input for recharging a physical card: card number, order id and balance. All are strings, so
 * balance has no fixed numeric type or format here.
 */
package com.obrinor.jsykt.sdk.request;

/**
 * 实体卡充值参数
 */
public class JsyktEntityCardRechargeRequest {

    private String cardNo;
    private String orderId;
    private String balance;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
