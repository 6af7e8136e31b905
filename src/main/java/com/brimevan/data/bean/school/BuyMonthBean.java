/*
 * Holds one month's ticket sales for a campus route as parsed from JSON. surplusTicket is read as
 * a number, while the other counts and the price stay strings.
 */
package com.brimevan.data.bean.school;

public class BuyMonthBean {

    /**
     * "surplusTicket": 100,
     * "saleDateMonth": "2017-08",
     * "ticketCount": "20",
     * "downYuTicket": "0",
     * "upYuTicket": "10",
     * "salePrice": "120",
     * "saledTicket": 21
     */

    public int surplusTicket;
    public String saleDateMonth;
    public String ticketCount;
    public String downYuTicket;
    public String upYuTicket;
    public String salePrice;
    public String saledTicket;
}
