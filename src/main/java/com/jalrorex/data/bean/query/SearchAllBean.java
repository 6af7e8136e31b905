/*
 * Holds the result of a combined search: the matching lines as SearchLineHistoryBean entries and
 * the matching stations as plain names.
 */
package com.jalrorex.data.bean.query;

import com.tellalin.offline.searchdb.SearchLineHistoryBean;
import java.util.List;

/**
 * 综合搜索：线路与站点
 */
public class SearchAllBean {
    private List<SearchLineHistoryBean> lineList;
    /**
     * Stations are bare Strings with no id or coordinates. Either list is null until it is set.
     */
    private List<String> stationList;

    public List<SearchLineHistoryBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<SearchLineHistoryBean> lineList) {
        this.lineList = lineList;
    }

    public List<String> getStationList() {
        return stationList;
    }

    public void setStationList(List<String> stationList) {
        this.stationList = stationList;
    }
}
