/*
 * Carries one page of RidingBean results with paging metadata, kept as strings except the
 * page-number list; only isLastPage, hasNextPage and list are public, the rest have no accessors
 * here.
 */
package com.jalrorex.data.bean.ride;

import java.util.List;

public class RidingDetail {

    private String hasPreviousPage;
    private String firstPage;
    private String isFirstPage;
    public String isLastPage;
    public String hasNextPage;
    private String orderBy;
    private String lastPage;
    private List<Integer> navigatepageNums;
    private String size;
    private String total;
    private String prePage;
    private String startRow;
    private String pageSize;
    private String nextPage;
    private String pageNum;
    private String endRow;
    private String navigatePages;
    public List<RidingBean> list;

}
