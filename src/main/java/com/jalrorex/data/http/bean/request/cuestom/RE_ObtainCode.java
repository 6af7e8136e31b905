/*
 * Holds one phone string, set once by the constructor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_ObtainCode {
    private String phone;

    public RE_ObtainCode(String phone) {
        this.phone = phone;
    }
}
