/*
 * Holds one help-center question with its title, content, status, audit and paging values, all as
 * public Strings.
 */
package com.jalrorex.data.bean.my;

/**
 * 帮助中心问题列表展现bean类
 */

public class MyHelpContentBean {

    public String createBy;
    public String createDate;
    public String delFlag;
    public String id;
    public String orderBy;
    /**
     * page and rows are Strings, so numeric use must parse them.
     */
    public String page;
    public String rows;
    public String sort;
    public String status;
    public String title;
    public String type;
    public String updateBy;
    public String updateDate;
    public String userType;
    public String content;//问题内容

}
