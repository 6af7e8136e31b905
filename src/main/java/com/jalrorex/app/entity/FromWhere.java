/*
 * Pair of strings, from and linkUrl, with a getter and setter each and no other logic.
 */
package com.jalrorex.app.entity;

public class FromWhere {
    private String from;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    private String linkUrl;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

}
