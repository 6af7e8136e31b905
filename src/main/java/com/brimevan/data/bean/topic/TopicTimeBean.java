/*
 * Pairs a line number with one departure time, both Strings; DataProvider makes one instance per
 * departure, so a line with three times yields three beans sharing lineNo.
 */
package com.brimevan.data.bean.topic;

/**
 * 专题线路的发车时间
 */
public class TopicTimeBean {
    private String lineNo;
    private String startTime;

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
}
