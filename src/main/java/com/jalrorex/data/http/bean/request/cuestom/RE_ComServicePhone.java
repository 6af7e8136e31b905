/*
 * Holds a single type string given at construction, with no accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_ComServicePhone {
    private String type;

    public RE_ComServicePhone(String type) {
        this.type = type;
    }
}
