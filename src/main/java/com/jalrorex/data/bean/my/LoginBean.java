/*
 * Holds login data as six public String fields, including phone and token.
 */
package com.jalrorex.data.bean.my;

public class LoginBean {
    public String id;
    public String nonceStr;
    public String phone;
    public String pushId;
    public String timestamp;
    public String token;
}
