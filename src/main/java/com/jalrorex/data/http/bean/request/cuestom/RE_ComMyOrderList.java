/*
 * Holds page and rows as ints, set once by the constructor and exposed by no accessor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_ComMyOrderList {
    private int page;
    private int rows;

    public RE_ComMyOrderList(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }
}
