/*
 * Represents a card-reading result as a list of product entries, each with a city code, an issuer
 * id and a product type. The class itself is the ArrayList, so callers use size and get directly
 * on it.
 */
package com.obrinor.jsykt.http.business.response;

import java.util.ArrayList;

/**
 * 读卡结果实体
 */
public class ReadCardInfoEntity extends ArrayList<ReadCardInfoEntity.ProductInfo> {

    /**
     * Static, so entries can be built without an enclosing list; JsyktIssueCardHandler reads
     * getIssuerId from these by index to choose which card to read.
     */
    public static class ProductInfo {
        //城市代码
        private String cityCode;
        //卡片类型
        private String issuerId;
        //产品标识
        private String productType;

        public String getCityCode() {
            return cityCode;
        }

        public String getIssuerId() {
            return issuerId;
        }

        public String getProductType() {
            return productType;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setIssuerId(String issuerId) {
            this.issuerId = issuerId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }
}
