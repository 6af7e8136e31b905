/*
 * One page of InformBean items with its String page flags, held as bare public fields with no
 * accessors.
 */
package com.brimevan.data.bean.my;

import java.util.List;

/**
 * 信息盒子分页
 */
public class InformListBean {
    public String isFirstPage;
    public String isLastPage;
    public String hasPreviousPage;
    public String hasNextPage;
    public List<InformBean> list;
}
