/*
 * Holds page and rows integers, both set by the constructor.
 */
package com.brimevan.data.http.bean.request;

public class RE_LamaiOrderList {

    private int page;

    private int rows;

    public RE_LamaiOrderList(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }
}
