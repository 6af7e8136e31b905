/*
 * Holds a route type with page and rows integers, set by the constructor, returned by the getters
 * and printed by toString.
 */
package com.brimevan.data.http.bean.request;

/**
 * 投币地接口
 */
public class RE_TbdList {

    private String routeType;

    private int page;

    private int rows;

    public RE_TbdList(String routeType, int page, int rows) {
        this.routeType = routeType;
        this.page = page;
        this.rows = rows;
    }

    public String getRouteType() {
        return routeType;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    @Override
    public String toString() {
        // For example, new RE_TbdList("1", 1, 20) prints RE_TbdList{routeType='1', page=1,
        // rows=20}.
        return "RE_TbdList{" +
                "routeType='" + routeType + '\'' +
                ", page=" + page +
                ", rows=" + rows +
                '}';
    }
}
