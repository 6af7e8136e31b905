/*
 * Models one page of search results, with paging counters and a list of route detail beans. Only
 * the list has a getter and setter, so outside code can reach just the list and the four public
 * String flags.
 */
package com.jalrorex.data.bean.home.other.sponsor;

import com.jalrorex.data.bean.home.TrimLineDetailBean;

import java.util.List;

public class SearchListBean {

    private int pageNum;
    private int pageSize;
    private int size;

    private int startRow;

    private int endRow;
    private int total;
    private int pages;
    private List<TrimLineDetailBean> list;
    private int firstPage;
    private int nextPage;

    /**
     * These four paging flags are Strings here, where the hot-point list beans use booleans, so
     * callers compare text rather than test a flag.
     */
    public String isFirstPage;
    public String isLastPage;
    public String hasPreviousPage;
    public String hasNextPage;
    private int navigatePages;
    private List<Integer> navigatepageNums;
    private int perPage;
    private String orderBy;

    public List<TrimLineDetailBean> getList() {
        return list;
    }

    public void setList(List<TrimLineDetailBean> list) {
        this.list = list;
    }
}
