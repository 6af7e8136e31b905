/*
 * Holds one calendar day for a route as public strings, with page, rows and orderBy values
 * alongside it and no logic.
 */
package com.jalrorex.data.bean.home.company;

public class ComCalendarBean {

    public String dateType;
    public String id;
    public String isHoliday;
    public String isScheduled;
    public String orderBy;
    public String page;
    public String routeId;
    public String rows;
    public String saleDate;


}
