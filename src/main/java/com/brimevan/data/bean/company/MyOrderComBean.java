/*
 * Order list row of ten public strings; the constructor fills nine of them, so id stays null until
 * it is assigned directly.
 */
package com.brimevan.data.bean.company;

/**
 * @desscription 订单 列表
 */
public class MyOrderComBean {


    /**
     * Every parameter is a String, so swapping two arguments still compiles; keep the order
     * startTime, startName, endTime, endName, routeNo, needTime, ticketCount, yuTicket, saleDate.
     */
    public MyOrderComBean(String startTime, String startName, String endTime, String endName, String routeNo, String needTime, String ticketCount, String yuTicket,String saleDate) {
        this.startTime = startTime;
        this.startName = startName;
        this.endTime = endTime;
        this.endName = endName;
        this.routeNo = routeNo;
        this.needTime = needTime;
        this.ticketCount = ticketCount;
        this.yuTicket = yuTicket;
        this.saleDate = saleDate;
    }public String startTime;
    public String startName;
    public String endTime;
    public String endName;
    public String routeNo;
    public String needTime;
    public String ticketCount;
    public String yuTicket;
    public String id;
    public String saleDate;
}
