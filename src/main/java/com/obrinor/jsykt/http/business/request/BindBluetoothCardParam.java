/*
 * Payload for binding a Bluetooth card: the device's name and MAC, the card number and the product
 * type, all plain strings with no checks.
 */
package com.obrinor.jsykt.http.business.request;

/**
 * 绑定蓝牙卡参数
 */
public class BindBluetoothCardParam {

    private String bluetoothName;
    private String mac;
    private String cardNumber;
    private String productType;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
