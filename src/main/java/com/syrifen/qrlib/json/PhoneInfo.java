/*
 * Plain holder of twelve string fields, each with a getter and a setter that store and return the
 * value unchanged. No value is checked, so any field may be null or empty.
 */
package com.syrifen.qrlib.json;

/**
 * 设备与应用信息，随每个请求发往服务端
 */
public class PhoneInfo {

    /**
     * Field names use snake_case except isRoot, and each accessor copies its field name as
     * written, as in getApp_type and getIsRoot.
     */
    private String app_type;
    private String app_id;
    private String dev_id;
    private String key_id;
    /**
     * The public key is held as a String, so a key must already be in some text form before it is
     * set.
     */
    private String public_key;
    private String app_version;
    private String os_version;
    private String sdk_version;
    private String phone_model;
    private String other_version;
    /**
     * isRoot is a String and not a boolean, so its text form is whatever the caller of setIsRoot
     * passes.
     */
    private String isRoot;
    private String imie;

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getDev_id() {
        return dev_id;
    }

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getOther_version() {
        return other_version;
    }

    public void setOther_version(String other_version) {
        this.other_version = other_version;
    }

    public String getIsRoot() {
        return isRoot;
    }

    public void setIsRoot(String isRoot) {
        this.isRoot = isRoot;
    }

    public String getImie() {
        return imie;
    }

    public void setImie(String imie) {
        this.imie = imie;
    }
}
