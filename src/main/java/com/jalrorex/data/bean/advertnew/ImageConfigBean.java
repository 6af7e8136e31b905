/*
 * Holds the type, value and image address of one image setting. All three are strings stored
 * unchecked through plain accessors.
 */
package com.jalrorex.data.bean.advertnew;

/**
 * 图片配置：value/type 决定图片用途
 */
public class ImageConfigBean {
    private String type;
    private String value;
    private String imgUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
