/*
 * Holds one customer-service contact as a public label and value pair.
 */
package com.jalrorex.data.bean.my;

/**
 * 我的--帮助中心--联系客服展示的bean类
 */

public class MyServicePhoneBean {

    public String label;
    public String value;
}
