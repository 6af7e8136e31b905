/*
 * Carries one advert, button or news entry. It holds what to show (name, imgUrl), where a tap
 * leads (linkUrl, or a mini program by appLetId) and the text and image to share. Every field is a
 * String or an int, so the Serializable marker lets a whole instance go through Java
 * serialization.
 */
package com.jalrorex.data.bean.advertnew;

import java.io.Serializable;

/**
 * 广告/按钮/资讯条目（启动页、首页、查询页）。
 * advertiseType "1"/"2" 表示可点击打开链接；isAppLet 为 1 时跳转小程序 appLetId
 */
public class StartAdvertBean implements Serializable {
    private String id;
    private String name;
    private String imgUrl;
    private String linkUrl;
    /**
     * advertiseType is a String, so test it against "1" and "2" with equals rather than as a
     * number.
     */
    private String advertiseType;
    private String softType;
    /**
     * isAppLet is an int, unlike the String advertiseType beside it. When it is never set it is 0,
     * which does not match 1.
     */
    private int isAppLet;
    /**
     * appLetId only has a meaning when isAppLet is 1.
     */
    private String appLetId;
    /**
     * The three share fields below (image, title, content) are set and read independently, and any
     * of them can be null.
     */
    private String shareImgUrl;
    private String shareTitle;
    private String shareContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAdvertiseType() {
        return advertiseType;
    }

    public void setAdvertiseType(String advertiseType) {
        this.advertiseType = advertiseType;
    }

    public String getSoftType() {
        return softType;
    }

    public void setSoftType(String softType) {
        this.softType = softType;
    }

    public int getIsAppLet() {
        return isAppLet;
    }

    public void setIsAppLet(int isAppLet) {
        this.isAppLet = isAppLet;
    }

    public String getAppLetId() {
        return appLetId;
    }

    public void setAppLetId(String appLetId) {
        this.appLetId = appLetId;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
