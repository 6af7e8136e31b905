/*
 * Holds one type string, set once by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_MyServicePhone {

    private String type;

    public RE_MyServicePhone(String type) {
        this.type = type;
    }
}
