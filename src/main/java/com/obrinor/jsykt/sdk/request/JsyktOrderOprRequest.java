/*
 * Order input for opening or recharging a card: a product type and an order id, both strings.
 */
package com.obrinor.jsykt.sdk.request;

/**
 * 开卡、充值的订单参数
 */
public class JsyktOrderOprRequest {

    private String productType;
    private String orderId;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
