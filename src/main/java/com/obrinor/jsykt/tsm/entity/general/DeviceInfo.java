/*
 * Device details for TSM requests: the TSM user id, device id and type, sak and seId, all strings
 * with no checks. BaseRequest uses a different DeviceInfo class, from http.business.entity.
 */
package com.obrinor.jsykt.tsm.entity.general;

/**
 * TSM 请求中的设备信息
 */
public class DeviceInfo {

    private String userIdOfTsm;
    private String deviceId;
    private String deviceType;
    private String sak;
    private String seId;

    public String getUserIdOfTsm() {
        return userIdOfTsm;
    }

    public void setUserIdOfTsm(String userIdOfTsm) {
        this.userIdOfTsm = userIdOfTsm;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSak() {
        return sak;
    }

    public void setSak(String sak) {
        this.sak = sak;
    }

    public String getSeId() {
        return seId;
    }

    public void setSeId(String seId) {
        this.seId = seId;
    }
}
