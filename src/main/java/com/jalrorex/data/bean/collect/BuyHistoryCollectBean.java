/*
 * Holds one page of purchase records: integer paging counters plus a list of nested CurrListBean
 * entries, each a flat set of string fields. Nothing here computes or checks the counters, so they
 * match the list only if whoever fills them makes them match.
 */
package com.jalrorex.data.bean.collect;

import java.util.List;

public class BuyHistoryCollectBean {

    public int currentPage;
    public int firstPage;
    public int lastPage;
    public int nextPage;
    public int pageSize;
    public int pageTotal;
    public int previousPage;
    public int recordTotal;

    /**
     * Stays null until assigned, so code that walks it must handle null as well as an empty list.
     */
    public List<CurrListBean> currList;

    /**
     * Static nested, so entries can be built without an outer instance; prices and times are kept
     * as strings, not numbers.
     */
    public static class CurrListBean {

        public String endTime;
        public String needTime;
        public String offStationId;
        public String offStationName;
        public String onStationId;
        public String onStationName;
        public String orderCode;
        public String orderStatus;
        public String orderType;
        public String payPrice;
        public String payStatus;
        public String routeId;
        public String routeName;
        public String saleDate;
        public String shouldPrice;
        public String startTime;
        public String vehTime;
    }
}
