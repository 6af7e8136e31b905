/*
 * Plain data holder for one third-level home page item, the type held in FirstArrangementData's
 * elements list. Each accessor reads or writes one field with no checks. Object fields default to
 * null and sort defaults to 0.
 */
package com.jalrorex.app.entity;

import java.util.Date;

/**首页配置数据 第三层*/
public class FirstInnerArrangementData {
    /**
     * begin_date and end_date are stored independently; nothing here checks that the start is
     * before the end or that either is set.
     */
    private Date begin_date;
    private Date crt_date;
    private String crt_teller;
    private String element_content;
    private String element_flag;
    private String element_name;
    private String element_status;
    private String element_subtitle;
    private Date end_date;
    private String icon_center;
    private String icon_url;
    private String id;
    /**
     * is_login is a raw string, not a boolean, so callers compare its text themselves.
     */
    private String is_login;
    private Date last_date;
    private String last_teller;
    /**
     * link_type and link_url are stored independently; no check ties a type to a URL being
     * present.
     */
    private String link_type;
    private String link_url;
    /**
     * An int, so items without a sort value read as 0 and tie with any item whose sort is 0.
     */
    private int sort;
    private String system_type;

    /**
     * Returns the stored Date object itself; since Date is mutable, a caller that changes it
     * changes this item.
     */
    public Date getBegin_date() {
        return begin_date;
    }

    public Date getCrt_date() {
        return crt_date;
    }

    public String getCrt_teller() {
        return crt_teller;
    }

    public String getElement_content() {
        return element_content;
    }

    public String getElement_flag() {
        return element_flag;
    }

    public String getElement_name() {
        return element_name;
    }

    public String getElement_status() {
        return element_status;
    }

    public String getElement_subtitle() {
        return element_subtitle;
    }

    /**
     * Same as getBegin_date: the live Date is returned, so treat it as read-only.
     */
    public Date getEnd_date() {
        return end_date;
    }

    public String getIcon_center() {
        return icon_center;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public String getIs_login() {
        return is_login;
    }

    public Date getLast_date() {
        return last_date;
    }

    public String getLast_teller() {
        return last_teller;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }

    /**
     * Returns 0 when sort was never set.
     */
    public int getSort() {
        return sort;
    }

    public String getSystem_type() {
        return system_type;
    }

    /**
     * Stores the caller's Date reference without copying it, so later changes to that Date also
     * show here.
     */
    public void setBegin_date(Date begin_date) {
        this.begin_date = begin_date;
    }

    public void setCrt_date(Date crt_date) {
        this.crt_date = crt_date;
    }

    public void setCrt_teller(String crt_teller) {
        this.crt_teller = crt_teller;
    }

    public void setElement_content(String element_content) {
        this.element_content = element_content;
    }

    public void setElement_flag(String element_flag) {
        this.element_flag = element_flag;
    }

    public void setElement_name(String element_name) {
        this.element_name = element_name;
    }

    public void setElement_status(String element_status) {
        this.element_status = element_status;
    }

    public void setElement_subtitle(String element_subtitle) {
        this.element_subtitle = element_subtitle;
    }

    /**
     * Like setBegin_date, keeps the caller's Date object itself rather than a copy.
     */
    public void setEnd_date(Date end_date) {
        this.end_date = end_date;
    }

    public void setIcon_center(String icon_center) {
        this.icon_center = icon_center;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public void setLast_date(Date last_date) {
        this.last_date = last_date;
    }

    public void setLast_teller(String last_teller) {
        this.last_teller = last_teller;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }
}
