/*
 * Pairs a phone number with a code, both strings set once at construction.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_Login {
    private String phone;
    private String code;

    public RE_Login(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
