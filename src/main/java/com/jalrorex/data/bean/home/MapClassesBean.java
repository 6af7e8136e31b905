/*
 * Groups a route's number, price and from-to text with a list of DepartureTimeBean entries. It
 * implements Serializable, but writing it out also needs each list element to be serializable.
 */
package com.jalrorex.data.bean.home;

import com.jalrorex.data.bean.home.special.DepartureTimeBean;

import java.io.Serializable;
import java.util.List;

public class MapClassesBean implements Serializable {


    public String fromToStation;
    public List<DepartureTimeBean> list;
    public String routeNo;
    public String salePrice;

}
