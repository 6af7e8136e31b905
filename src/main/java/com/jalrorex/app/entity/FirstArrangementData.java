/*
 * Plain data holder for one second-level home page configuration block, with its nested
 * third-level items in elements. It does no validation, and every accessor reads or writes one
 * field directly. Unset object fields stay null and banner_sort stays 0.
 */
package com.jalrorex.app.entity;

import java.util.Date;
import java.util.List;

/**首页配置数据 第二层*/
public class FirstArrangementData {
    private String back_img_url;
    private String banner_flag;
    private String banner_loc;
    private String banner_name;
    /**
     * Sort position held as an int, so an absent value reads as 0 rather than null.
     */
    private int banner_sort;
    private String banner_status;
    private String button_url;
    /**
     * Held as Date objects, not text, so whatever fills this object must supply parsed Date
     * values.
     */
    private Date crt_date;
    private String crt_teller;
    private String css_type;
    /**
     * Third-level items of this block; may be null when never set, so callers must check before
     * iterating.
     */
    private List<FirstInnerArrangementData> elements;
    /**
     * Flag values such as hase_more and is_showname are kept as raw strings; no accessor turns
     * them into booleans.
     */
    private String hase_more;
    private String id;
    private String is_showname;
    private Date last_date;
    private String last_teller;
    private String more_url;
    private String remark;
    /**
     * Kept as a String, with no parsing in this class.
     */
    private String top_limit;

    public String getBack_img_url() {
        return back_img_url;
    }

    public String getBanner_flag() {
        return banner_flag;
    }

    public String getBanner_loc() {
        return banner_loc;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public int getBanner_sort() {
        return banner_sort;
    }

    public String getBanner_status() {
        return banner_status;
    }

    public String getButton_url() {
        return button_url;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so changing the returned object changes
     * this record.
     */
    public Date getCrt_date() {
        return crt_date;
    }

    public String getCrt_teller() {
        return crt_teller;
    }

    public String getCss_type() {
        return css_type;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this block.
     */
    public List<FirstInnerArrangementData> getElements() {
        return elements;
    }

    public String getHase_more() {
        return hase_more;
    }

    public String getId() {
        return id;
    }

    public String getIs_showname() {
        return is_showname;
    }

    public Date getLast_date() {
        return last_date;
    }

    public String getLast_teller() {
        return last_teller;
    }

    public String getMore_url() {
        return more_url;
    }

    public String getRemark() {
        return remark;
    }

    public String getTop_limit() {
        return top_limit;
    }

    public void setBack_img_url(String back_img_url) {
        this.back_img_url = back_img_url;
    }

    public void setBanner_flag(String banner_flag) {
        this.banner_flag = banner_flag;
    }

    public void setBanner_loc(String banner_loc) {
        this.banner_loc = banner_loc;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public void setBanner_sort(int banner_sort) {
        this.banner_sort = banner_sort;
    }

    public void setBanner_status(String banner_status) {
        this.banner_status = banner_status;
    }

    public void setButton_url(String button_url) {
        this.button_url = button_url;
    }

    public void setCrt_date(Date crt_date) {
        this.crt_date = crt_date;
    }

    public void setCrt_teller(String crt_teller) {
        this.crt_teller = crt_teller;
    }

    public void setCss_type(String css_type) {
        this.css_type = css_type;
    }

    /**
     * Stores the given list reference as is; later changes the caller makes to that list show up
     * here.
     */
    public void setElements(List<FirstInnerArrangementData> elements) {
        this.elements = elements;
    }

    public void setHase_more(String hase_more) {
        this.hase_more = hase_more;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_showname(String is_showname) {
        this.is_showname = is_showname;
    }

    public void setLast_date(Date last_date) {
        this.last_date = last_date;
    }

    public void setLast_teller(String last_teller) {
        this.last_teller = last_teller;
    }

    public void setMore_url(String more_url) {
        this.more_url = more_url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTop_limit(String top_limit) {
        this.top_limit = top_limit;
    }
}
