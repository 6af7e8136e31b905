/*
 * Holds a Bluetooth card device's name and address, the object passed to the SDK's connect and
 * bind calls.
 */
package com.obrinor.jsykt.bluetooth;

/**
 * 蓝牙卡设备：名称及地址
 */
public class BluetoothEntity {

    private String deviceName;
    /**
     * deviceAddr is a String with no format check.
     */
    private String deviceAddr;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }
}
