/*
 * Has the same shape as SearchListBean: four String page flags and a list of TrimLineDetailBean,
 * with getters and setters.
 */
package com.brimevan.data.bean.query;

import com.brimevan.data.bean.trim.TrimLineDetailBean;
import java.util.List;

/**
 * 待开通（报名）线路分页
 */
public class TbdListBean {
    /**
     * Boolean.parseBoolean reads "true" in any letter case as true, and reads null or any other
     * text as false.
     */
    public String isFirstPage;
    public String isLastPage;
    public String hasPreviousPage;
    public String hasNextPage;
    /**
     * list is null until it is set.
     */
    public List<TrimLineDetailBean> list;

    public String getIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(String isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public String getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(String isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(String hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public String getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<TrimLineDetailBean> getList() {
        return list;
    }

    public void setList(List<TrimLineDetailBean> list) {
        this.list = list;
    }
}
