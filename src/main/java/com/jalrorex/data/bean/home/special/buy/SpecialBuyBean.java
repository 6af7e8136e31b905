/*
 * Holds one sale slot: its date, start time, a buy flag stored as an int, a double price, and the
 * remaining and total ticket counts.
 */
package com.jalrorex.data.bean.home.special.buy;

public class SpecialBuyBean {
    public String saleDate; // 销售日期
    public String startTime;// 起始时间
    public int isBuyTicket;// 是否可以购票
    public double salePrice;// 价格
    public int surplusTicket;// 余票
    public int ticketCount;
}
