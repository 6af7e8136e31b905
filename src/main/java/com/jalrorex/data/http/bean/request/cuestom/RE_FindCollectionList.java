/*
 * Holds page and rows ints for a paged request, set only through the constructor.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_FindCollectionList {
    private int page;
    private int rows;

    public RE_FindCollectionList(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }
}
