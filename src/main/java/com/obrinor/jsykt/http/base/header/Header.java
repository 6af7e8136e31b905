/*
 * Immutable name/value pair. Neither part is checked, so null or blank names are stored as given.
 */
package com.obrinor.jsykt.http.base.header;

/**
 * 一个请求头/响应头
 */
public class Header {

    private String key;
    private String value;

    public Header(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
