/*
 * Mutable holder for one line listed under a topic: id, line number, departure and arrival times,
 * start and end addresses, journey time and price, each a String with a plain getter and setter.
 * DataProvider.topicLineListDataProvider fills one instance per TOPIC_LINES row, column by column
 * in field order.
 */
package com.brimevan.data.bean.topic;

/**
 * 专题下的线路
 */
public class TopicListBean {
    /**
     * No field is validated or converted. DataProvider stores times as "07:10", journey time with
     * its unit and price as "5", so any arithmetic needs parsing first.
     */
    private String id;
    private String lineNo;
    private String startTime;
    private String endTime;
    private String startAddress;
    private String endAddress;
    private String journeyTime;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getJourneyTime() {
        return journeyTime;
    }

    public void setJourneyTime(String journeyTime) {
        this.journeyTime = journeyTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
