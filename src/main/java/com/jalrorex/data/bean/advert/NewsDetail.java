/*
 * Holds the title, category name, picture address and link of one news item. Each field has a
 * plain getter and setter that stores the value unchecked, so any field never set stays null.
 */
package com.jalrorex.data.bean.advert;

/**
 * 首页资讯条目
 */
public class NewsDetail {
    private String title;
    private String class_name;
    private String index_pic;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getIndex_pic() {
        return index_pic;
    }

    public void setIndex_pic(String index_pic) {
        this.index_pic = index_pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
