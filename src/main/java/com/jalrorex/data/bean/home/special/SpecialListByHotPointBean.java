/*
 * Describes one page of special routes found for a hot point. Its paging fields and its nested row
 * fields match SchoolListByHotPointBean one for one. Every field is public and there is no logic,
 * so values stay as the filler sets them.
 */
package com.jalrorex.data.bean.home.special;

import java.util.List;

public class SpecialListByHotPointBean {
    public int pageNum;
    public int pageSize;
    public int size;
    public int startRow;
    public int endRow;
    public int total;
    public int pages;
    public List<SpecialListBean> list;
    public int prePage;
    public int nextPage;
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public int navigatePages;
    public List<Integer> navigatepageNums;
    public int lastPage;
    public int firstPage;
    /**
     * orderBy is typed Object, so it accepts any value, including null.
     */
    public Object orderBy;

    /**
     * One special route row. Its ticket and reserve counts are Strings while crowdGoalCount and
     * count are ints, so the String counts need parsing before arithmetic, and salePrice is a
     * String too.
     */
    public static class SpecialListBean {
        public String carNo;
        public String routeId;
        public String classesId;
        public String routeNo;
        public int endTime;
        public int startTime;
        public int needTime;
        public double routeMileage;
        public String ticketCount;
        public String reserveCount;
        public int vehTime;
        public String vehTimeStr;
        public String onStationName;
        public String offStationName;
        public String crowdfundingEndTime;
        public int crowdGoalCount;
        public String backReserveCount;
        public String backTicketCount;
        public String salePrice;
        public int count;
        public String backStatus;
        public String recommendRouteType;
        public String saleDate;
        public String onStationId;
        public String offStationId;
        public String routeStatus;
        public String isCrowd;
        public String isAbort;
        public String isEnterpriseSaleDate;
    }
}
