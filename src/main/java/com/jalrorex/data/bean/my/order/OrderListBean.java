/*
 * Holds a page of OrderListItemBean. hasNextPage is a String, unlike the two boolean flags.
 */
package com.jalrorex.data.bean.my.order;

import java.util.List;

/**
 * 订单分页
 */
public class OrderListBean {
    public boolean isFirstPage;
    public boolean isLastPage;
    public String hasNextPage;
    public List<OrderListItemBean> list;
}
