/*
 * Holds one type string in a public field that callers may reassign.
 */
package com.brimevan.data.http.bean.request;

public class RE_TotalCarPhone {

    public String type;

    public RE_TotalCarPhone(String type) {
        this.type = type;
    }
}
