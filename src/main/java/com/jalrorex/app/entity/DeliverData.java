/*
 * Serializable holder for a single linkUrl string, so it can be put into an Intent extra; linkUrl
 * is null until it is set.
 */
package com.jalrorex.app.entity;

import java.io.Serializable;

/**
 * 传给网页界面的数据（extra "deliverData"）
 */
public class DeliverData implements Serializable {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
