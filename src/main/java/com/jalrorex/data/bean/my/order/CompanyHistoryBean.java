/*
 * Holds one page of past company shuttle orders with first-page and last-page flags.
 */
package com.jalrorex.data.bean.my.order;

import java.util.List;

/**
 * 企业班车历史订单分页
 */
public class CompanyHistoryBean {
    public boolean isFirstPage;
    public boolean isLastPage;
    public List<ListBean> list;

    public static class ListBean {
        public String routeId;
        public String routeNo;
        public String needTime;
        public String salePrice;
        public String saleDate;
        /**
         * vehTime and vehTimeStr are both Strings kept side by side; nothing here converts one
         * into the other.
         */
        public String vehTime;
        public String vehTimeStr;
        public String onStationName;
        public String offStationName;
    }
}
