/*
 * Payload for unbinding, identified by card number only, unlike binding, which also sends the
 * name, MAC and product type.
 */
package com.obrinor.jsykt.http.business.request;

/**
 * 解绑蓝牙卡参数
 */
public class UnbindBluetoothCardParam {

    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
