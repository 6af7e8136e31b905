/*
 * Holds a single string value, with no label or other fields.
 */
package com.jalrorex.data.bean.home.company;

public class ServicePhoneComBean {

    public String value;
}
