/*
 * Holds one page of route query results with first-page and last-page flags.
 */
package com.jalrorex.data.bean.query;

import java.util.List;

/**
 * 专线/校园线路查询分页
 */
public class SpecialQueryBean {
    public boolean isFirstPage;
    public boolean isLastPage;
    public List<ListBean> list;

    public static class ListBean {
        public String routeId;
        public String routeNo;
        /**
         * recommendRouteType is a String, whereas routeType in FocusCollectBean is an int.
         */
        public String recommendRouteType;
        public String needTime;
        public String salePrice;
        public String onStationName;
        public String offStationName;
    }
}
