/*
 * Holds one type string, fixed by the constructor, with no accessors.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_MyHelpList {
    private String type;

    public RE_MyHelpList(String type) {
        this.type = type;
    }
}
