/*
 * Holds a label and value string pair, unlike ServicePhoneComBean, which has only value.
 */
package com.jalrorex.data.bean.home.lamai;

public class LamaiServicePhone {

    public String label;
    public String value;

}
