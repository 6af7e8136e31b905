package com.brimevan.data.bean.line.last;

/**
 * @desscription 配置 查询众筹班次时 返回的对象
 */
public class SearchCrowdListBean {
    /**
     * Two SearchListBean fields, onRoutes and offRoutes, each null until assigned.
     */
    public SearchListBean onRoutes;
    public SearchListBean offRoutes;
}
