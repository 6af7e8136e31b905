/*
 * Holds one type string in a public field, so callers can change it after construction.
 */
package com.brimevan.data.http.bean.request;

public class RE_LamaiAdvert {

    public String type;

    public RE_LamaiAdvert(String type) {
        this.type = type;
    }
}
