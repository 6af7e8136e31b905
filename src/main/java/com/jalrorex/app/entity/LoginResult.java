/*
 * Holds the strings of a login response, with one getter and setter per field and no parsing;
 * expireDate stays a String.
 */
package com.jalrorex.app.entity;

public class LoginResult {
    /**
     * Field name starts with a capital letter, unlike its siblings; the accessors are
     * getAuthorization and setAuthorization.
     */
    private String Authorization;
    private String expireDate;
    private String phone;
    private String realname_leve;
    private String user_id;

    public String getAuthorization() {
        return Authorization;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealname_leve() {
        return realname_leve;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAuthorization(String authorization) {
        // No this prefix is needed because the parameter differs in case from the field.
        Authorization = authorization;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealname_leve(String realname_leve) {
        this.realname_leve = realname_leve;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
