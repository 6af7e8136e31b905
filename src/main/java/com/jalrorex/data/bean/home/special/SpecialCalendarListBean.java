/*
 * Bundles one route's number, ids, boarding and alighting station names, station name string and
 * price with a list of SpecialBuyBean entries. Each entry carries a sale date, start time, price
 * and ticket counts.
 */
package com.jalrorex.data.bean.home.special;

import com.jalrorex.data.bean.home.special.buy.SpecialBuyBean;

import java.io.Serializable;
import java.util.List;

public class SpecialCalendarListBean implements Serializable {
    public String routeNo;
    public String onStationName;
    public String offStationName;
    public String stationNames;
    public double salePrice;
    public String routeId;
    public String onStationId;
    public String offStationId;
    public List<SpecialBuyBean> items;
}
