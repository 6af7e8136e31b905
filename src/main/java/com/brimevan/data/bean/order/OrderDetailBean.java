/*
 * Pairs an order code with its per-day rows; each SecondList row carries a run date, a price and a
 * status code, all kept as Strings.
 */
package com.brimevan.data.bean.order;

import java.util.List;

/**
 * 订单详情：每个乘车日一行
 */
public class OrderDetailBean {
    private String orderCode;
    /**
     * secondList is null until it is set, so code that loops over it must check for null first.
     */
    private List<SecondList> secondList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public List<SecondList> getSecondList() {
        return secondList;
    }

    public void setSecondList(List<SecondList> secondList) {
        this.secondList = secondList;
    }

    /**
     * status："0" 至 "4" 对应车票状态
     */
    public static class SecondList {
        private String runDate;
        /**
         * The price is text, unlike PayOrderBean's Double payPrice, so it must be parsed before
         * any arithmetic.
         */
        private String tradePrice;
        private String status;

        public String getRunDate() {
            return runDate;
        }

        public void setRunDate(String runDate) {
            this.runDate = runDate;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(String tradePrice) {
            this.tradePrice = tradePrice;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
