/*
 * Wraps a list of LamaiOrderBean with paging flags kept as strings, so a value such as hasNextPage
 * must be parsed before it can be used as a boolean.
 */
package com.jalrorex.data.bean.home.lamai;

import java.util.List;

public class LamaiOrderListBean {

    public String firstPage;
    public String hasNextPage;
    public String hasPreviousPage;
    public String isFirstPage;
    public String isLastPage;
    public String lastPage;
    public List<LamaiOrderBean> list;


}
