/*
 * Pairs a sale date string with a classes id. The constructor sets both, the getters return them
 * as stored, and toString lists them in that order.
 */
package com.brimevan.data.http.bean.request;

public class RE_BuyCalendarStatus {

    /**
     * Kept as a raw string, so nothing here parses the date or checks its format.
     */
    private String saleDate;

    private String classesId;

    public RE_BuyCalendarStatus(String saleDate, String classesId) {
        this.saleDate = saleDate;
        this.classesId = classesId;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public String getClassesId() {
        return classesId;
    }

    @Override
    public String toString() {
        return "RE_BuyCalendarStatus{" +
                "saleDate='" + saleDate + '\'' +
                ", classesId='" + classesId + '\'' +
                '}';
    }
}
