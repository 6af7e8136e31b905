/*
 * Mutable holder for an enroll-card request: every field starts null, setters store values
 * unchecked, and nothing here validates them. The Huawei wallet binder reads only the order ID,
 * while NormalNfcBinder passes the whole object to TsmSDKOperator.enrollCard.
 */
package com.obrinor.jsykt.tsm.entity.request;

import com.obrinor.jsykt.tsm.entity.general.DeviceInfo;

/**
 * 开卡请求：orderType 为 ENROLL
 */
public class EnrollCardTsmRequest {

    private String orderID;
    private String orderType;
    private String cityID;
    private DeviceInfo deviceInfo;
    private String cardType;
    /**
     * Card-service code that travels with the request; nothing in this class restricts its values.
     */
    private String setsmCode;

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
}
