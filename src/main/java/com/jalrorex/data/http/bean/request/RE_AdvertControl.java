/*
 * Wraps a single public type string, set at construction and freely reassignable afterwards.
 */
package com.jalrorex.data.http.bean.request;

public class RE_AdvertControl {
    public String type;

    public RE_AdvertControl(String type) {
        this.type = type;
    }
}
