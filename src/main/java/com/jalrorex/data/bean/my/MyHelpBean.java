/*
 * Holds a help-center entry as three public Strings: id, title, content.
 */
package com.jalrorex.data.bean.my;

/**
 * 我的--帮助中心展示的bean类
 */

public class MyHelpBean {

    public String id;
    public String title;
    public String content;

}
