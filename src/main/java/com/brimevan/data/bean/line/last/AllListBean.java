/*
 * One page of route classes as TrimLineDetailBean items; paging flags are strings, such as 0 or 1.
 */
package com.brimevan.data.bean.line.last;

import com.brimevan.data.bean.trim.TrimLineDetailBean;

import java.util.List;

/**
 * @desscription 全部 班次
 */
public class AllListBean {

    /**
     * hasNextPage : 0
     * isLastPage : 1
     */

    public String hasNextPage;
    public String isLastPage;
    public List<TrimLineDetailBean> list;



}
