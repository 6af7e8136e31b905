/*
 * Holds the title, picture address and link of one category entry, each through a plain getter and
 * setter with no checks.
 */
package com.jalrorex.data.bean.advert;

/**
 * 首页分类入口
 */
public class HomeClass {
    private String title;
    /**
     * The field and accessor names keep the underscore as it stands.
     */
    private String index_pic;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
