/*
 * Holds page and rows ints for a paged order list, set only by the constructor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_LamaiOrderList {
    public RE_LamaiOrderList(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }

    /**
     * page : 1
     * rows : 10
     */

    private int page;
    private int rows;
}
