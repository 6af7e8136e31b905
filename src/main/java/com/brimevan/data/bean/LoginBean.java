/*
 * Login result fields, all public strings, including the token and push id.
 */
package com.brimevan.data.bean;

public class LoginBean {

    public String id;
    public String nonceStr;
    public String phone;
    public String pushId;
    public String timestamp;
    public String token;
}
