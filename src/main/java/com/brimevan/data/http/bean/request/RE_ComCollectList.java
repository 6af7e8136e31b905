/*
 * Same shape as RE_CollectList: a route type with page and rows integers. They are set by the
 * constructor, returned by the getters and printed by toString.
 */
package com.brimevan.data.http.bean.request;

/**
 * 招商收藏接口
 */
public class RE_ComCollectList {

         private String routeType;

         private int page;

         private int rows;

    public RE_ComCollectList(String routeType, int page, int rows) {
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
        // Only routeType is quoted; a null routeType prints as routeType='null' and does not
        // throw.
        return "RE_ComCollectList{" +
                "routeType='" + routeType + '\'' +
                ", page=" + page +
                ", rows=" + rows +
                '}';
    }
}
