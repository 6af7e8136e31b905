/*
 * Same paging shape as CollectListBean, but its items are TrimQueryBean entries.
 */
package com.brimevan.data.bean.company;

import java.util.List;

/**
 * @desscription 收藏路线列表
 */
public class ComCollectListBean {
    public boolean isLastPage;
    public int pageNum;
    public int pageSize;
    public int size;
    public List<TrimQueryBean> list;
}
