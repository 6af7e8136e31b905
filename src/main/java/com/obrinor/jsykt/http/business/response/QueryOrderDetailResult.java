/*
 * Order detail from the server: the order id, business type, two status fields, city, product type
 * and card number, all strings. Codes arrive as text, so orderBizType must be compared with "2",
 * not 2. An order that is both opened and recharged has its own code, "2", rather than both "0"
 * and "1".
 */
package com.obrinor.jsykt.http.business.response;

/**
 * 订单详情：orderBizType 0 开卡、1 充值、2 开卡且充值；appStatus 见 Constant.ORDER_STATUS_*
 */
public class QueryOrderDetailResult {

    private String mainOrderId;
    private String orderBizType;
    private String appStatus;
    /**
     * Kept separate from appStatus; the class comment ties only appStatus to
     * Constant.ORDER_STATUS_*.
     */
    private String displayStatus;
    private String cityCode;
    private String productType;
    private String cardNo;

    public String getMainOrderId() {
        return mainOrderId;
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
