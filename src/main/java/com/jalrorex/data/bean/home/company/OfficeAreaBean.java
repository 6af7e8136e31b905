package com.jalrorex.data.bean.home.company;

/**
 * Both fields are text, id included, and null until set.
 */
public class OfficeAreaBean {

    public String id;
    public String officeAreaName;

}
