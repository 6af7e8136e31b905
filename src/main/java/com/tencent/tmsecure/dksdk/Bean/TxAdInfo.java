/*
 * Plain holder for one ad record's eight String fields, with a getter and setter for each field
 * and no validation or logic.
 */
package com.tencent.tmsecure.dksdk.Bean;

/**
 * One ad as AdInfoDao stores it in the txAdInfo table; orderId is the key.
 */
public class TxAdInfo {

    private String ADname;
    private String adPackageName;
    private String appPackName;
    private String productId;
    private String adType;
    /**
     * coinNum is text, so callers must parse it before doing arithmetic; a null or non-numeric
     * value fails there, not here.
     */
    private String coinNum;
    private String channelId;
    /**
     * orderId has no default: a new instance returns null until setOrderId is called, so code that
     * looks records up by it has to set it first.
     */
    private String orderId;

    public String getADname() {
        return ADname;
    }

    public void setADname(String ADname) {
        this.ADname = ADname;
    }

    public String getAdPackageName() {
        return adPackageName;
    }

    public void setAdPackageName(String adPackageName) {
        this.adPackageName = adPackageName;
    }

    public String getAppPackName() {
        return appPackName;
    }

    public void setAppPackName(String appPackName) {
        this.appPackName = appPackName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
