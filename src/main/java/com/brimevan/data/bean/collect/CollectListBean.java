/*
 * One page of collected routes: page number, page size, item count, a last-page flag and
 * TrimLineDetailBean items.
 */
package com.brimevan.data.bean.collect;

import com.brimevan.data.bean.trim.TrimLineDetailBean;

import java.util.List;

/**
 * @desscription 路线收藏
 */
public class CollectListBean {

    public boolean isLastPage;
    public int pageNum;
    public int pageSize;
    public int size;
    public List<TrimLineDetailBean> list;

}
