/*
 * One page of orders: the first-page and last-page flags are booleans here, while hasNextPage
 * stays a String.
 */
package com.brimevan.data.bean.order;

import java.util.List;

/**
 * 订单分页
 */
public class OrderListBean {
    public boolean isFirstPage;
    public boolean isLastPage;
    public String hasNextPage;
    /**
     * list is null until it is set.
     */
    public List<OrderListItemBean> list;

    /**
     * Named isIsFirstPage because the field is itself called isFirstPage; the bean property name
     * is therefore isFirstPage.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<OrderListItemBean> getList() {
        return list;
    }

    public void setList(List<OrderListItemBean> list) {
        this.list = list;
    }
}
