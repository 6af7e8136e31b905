/*
 * Top level of the home page configuration: header strings plus body, a list of second-level
 * FirstArrangementData blocks, each holding its own elements list. Accessors only read or write
 * fields.
 */
package com.jalrorex.app.entity;

import java.util.List;

/**后台控制管理首页第一层*/
public class FrontDataType {
    private String head;
    private String head_title_image;
    private String old_url;
    private String serch_url;
    private List<FirstArrangementData> body;

    /**
     * Returns the stored list itself, or null if body was never set; callers must null-check
     * before iterating.
     */
    public List<FirstArrangementData> getBody() {
        return body;
    }

    public String getHead() {
        return head;
    }

    public String getHead_title_image() {
        return head_title_image;
    }

    public String getOld_url() {
        return old_url;
    }

    public String getSerch_url() {
        return serch_url;
    }

    public void setBody(List<FirstArrangementData> body) {
        this.body = body;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHead_title_image(String head_title_image) {
        this.head_title_image = head_title_image;
    }

    public void setOld_url(String old_url) {
        this.old_url = old_url;
    }

    public void setSerch_url(String serch_url) {
        this.serch_url = serch_url;
    }
}
