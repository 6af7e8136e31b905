/*
 * Holds one page of followed routes: the entries in list plus two page flags, all as public fields
 * with no accessors.
 */
package com.jalrorex.data.bean.collect;

import java.util.List;

/**
 * 关注（收藏）线路分页
 */
public class FocusCollectBean {
    public boolean hasNextPage;
    public boolean isLastPage;
    public List<FocusCollectListBean> list;

    /**
     * routeType：1 专线，2 校园，3 报名，4 企业
     */
    public static class FocusCollectListBean {
        public String routeId;
        public String routeNo;
        /**
         * routeType is an int that reads 0 when missing, which is none of 1 to 4.
         */
        public int routeType;
        public String needTime;
        /**
         * salePrice is text; parse it before doing any arithmetic.
         */
        public String salePrice;
        public String onStationName;
        public String offStationName;
    }
}
