/*
 * Holds an address entry's name and type plus an int iconRes value.
 */
package com.jalrorex.data.bean.my;

public class AddressBean {
    public String addressName;
    public String addressType;
    public int iconRes;

}
