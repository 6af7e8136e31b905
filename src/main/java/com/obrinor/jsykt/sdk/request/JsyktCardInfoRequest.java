/*
 * Input naming a product type and a city code, as plain strings with no checks.
 */
package com.obrinor.jsykt.sdk.request;

/**
 * 查询卡片、芯片标识及可办卡检查的参数
 */
public class JsyktCardInfoRequest {

    private String productType;
    private String cityCode;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
