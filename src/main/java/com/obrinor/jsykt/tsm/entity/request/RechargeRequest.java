/*
 * Mutable holder for a recharge request: the enroll fields plus card number, amount and extra
 * data. Fields start null and setters store values unchecked. NormalNfcBinder hands the whole
 * object to TsmSDKOperator.apduRecharge, while the Huawei wallet binder reads only the order ID
 * and leaves the rest to the wallet.
 */
package com.obrinor.jsykt.tsm.entity.request;

import com.obrinor.jsykt.tsm.entity.general.DeviceInfo;

/**
 * 充值请求：orderType 为 ORDER/PRE-ORDER，balance 为金额，extra 为附加信息（如内卡号）
 */
public class RechargeRequest {

    private String orderID;
    private String orderType;
    private String cityID;
    private DeviceInfo deviceInfo;
    private String cardType;
    private String setsmCode;
    /**
     * Card number as text; this class does not compare it with any card that is read later.
     */
    private String cardNumber;
    /**
     * Amount kept as text: no parsing, unit or range check happens here, so the consumer decides
     * how to read it.
     */
    private String balance;
    private String extra;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getSetsmCode() {
        return setsmCode;
    }

    public void setSetsmCode(String setsmCode) {
        this.setsmCode = setsmCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
