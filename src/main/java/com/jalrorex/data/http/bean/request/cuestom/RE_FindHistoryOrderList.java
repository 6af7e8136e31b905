/*
 * Holds paging as currentPage and pageSize, named differently from the page and rows pair used by
 * other requests here.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_FindHistoryOrderList {
    private int currentPage;
    private int pageSize;

    public RE_FindHistoryOrderList(int currentPage, int pageSize) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
