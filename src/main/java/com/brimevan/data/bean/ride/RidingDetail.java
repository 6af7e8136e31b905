/*
 * Wraps one page of trip results: list holds the RidingBean rows and the other fields carry paging
 * state as text. Only isLastPage, hasNextPage and list are public, and the paging flags are
 * Strings, so callers test their text rather than a boolean.
 */
package com.brimevan.data.bean.ride;

import java.util.List;

public class RidingDetail {

    private String endRow;

    /** 总条数 */
    private String total;

    /** 当前页记录数 */
    private String size;

    /** 要展示的页码数 */
    private String navigatePages;

    /** 一页大小 */
    private String pageSize;

    /** 首页 */
    private String firstPage;

    /** 末页 */
    private String lastPage;

    /** 页码列表 */
    private List<Integer> navigatepageNums;

    private String startRow;

    private String orderBy;

    /** 是否是最后一页 */
    public String isLastPage;

    private String prePage;

    /** 是否有后一页 */
    public String hasNextPage;

    private String nextPage;

    /** 是否是第一页 */
    private String isFirstPage;

    /** 第几页 */
    private String pageNum;

    /** 是否有前一页 */
    private String hasPreviousPage;

    /** 行程列表 */
    public List<RidingBean> list;

}
