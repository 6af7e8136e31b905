/*
 * Holds search input: a route type, a line number string, and page and rows integers. They are set
 * by the constructor, returned by the getters and printed by toString.
 */
package com.brimevan.data.http.bean.request;

/**
 * 线路搜索接口
 */
public class RE_LineSearch {

    private String routeType;

    /**
     * Kept as a string, so leading zeros or letters in a line number survive unchanged.
     */
    private String lineNo;

    private int page;

    private int rows;

    public RE_LineSearch(String routeType, String lineNo, int page, int rows) {
        this.routeType = routeType;
        this.lineNo = lineNo;
        this.page = page;
        this.rows = rows;
    }

    public String getRouteType() {
        return routeType;
    }

    public String getLineNo() {
        return lineNo;
    }

    public int getPage() {
        return page;
    }

    public int getRows() {
        return rows;
    }

    @Override
    public String toString() {
        return "RE_LineSearch{" +
                "routeType='" + routeType + '\'' +
                ", lineNo='" + lineNo + '\'' +
                ", page=" + page +
                ", rows=" + rows +
                '}';
    }
}
