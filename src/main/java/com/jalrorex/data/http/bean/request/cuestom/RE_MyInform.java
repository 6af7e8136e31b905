/*
 * Holds page and rows ints, set by the constructor for a paged request.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_MyInform {
    private int page;
    private int rows;

    public RE_MyInform(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }
}
