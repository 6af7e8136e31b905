/*
 * Holds a response listing cities, each with a code, a name and a list of products, through plain
 * getters and setters. The lists stay null until their setters are called. The nested CardInfo and
 * ProductInfo are non-static inner classes, so each of their instances is bound to an enclosing
 * GetAllCardInfoResult.
 */
package com.obrinor.jsykt.http.business.response;

import java.util.List;

public class GetAllCardInfoResult {

    /**
     * Null until setReadCardList is called; the getter returns this same list object, so changes
     * made by a caller show up here.
     */
    private List<CardInfo> readCardList;

    public List<CardInfo> getReadCardList() {
        return readCardList;
    }

    public void setReadCardList(List<CardInfo> readCardList) {
        this.readCardList = readCardList;
    }

    /**
     * Declared non-static, so a new instance can only be created through an existing
     * GetAllCardInfoResult.
     */
    public class CardInfo {

        //城市编码
        private String cityCode;
        //城市名称
        private String cityName;
        //支持城市列表
        private List<ProductInfo> productList;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public List<ProductInfo> getProductList() {
            return productList;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setProductList(List<ProductInfo> productList) {
            this.productList = productList;
        }
    }

    /**
     * Pairs an issuer id with a product type; like CardInfo, it is a non-static inner class tied
     * to an outer instance.
     */
    public class ProductInfo {
        //卡片类型
        private String issuerId;
        //产品标识
        private String productType;

        public String getIssuerId() {
            return issuerId;
        }

        public String getProductType() {
            return productType;
        }

        public void setIssuerId(String issuerId) {
            this.issuerId = issuerId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }
}
