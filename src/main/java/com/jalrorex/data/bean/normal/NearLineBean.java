/*
 * Holds one page of lines near a coordinate as HistoryLine entries, plus a lastPage flag.
 */
package com.jalrorex.data.bean.normal;

import com.tellalin.offline.entity.HistoryLine;
import java.util.List;

/**
 * 按经纬度分页查询的线路
 */
public class NearLineBean {
    private List<HistoryLine> list;
    private boolean lastPage;

    public List<HistoryLine> getList() {
        return list;
    }

    public void setList(List<HistoryLine> list) {
        this.list = list;
    }

    /**
     * The boolean getter is named getLastPage, not isLastPage, and it returns false when the flag
     * is unset.
     */
    public boolean getLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
