/*
 * Holds four search values for a line query (boarding station id, line number and both station
 * names) as private Strings, all replaceable through setters and printable through toString.
 */
package com.brimevan.data.bean.line.old;

public class LineSearchBean {
    /** 乘车站点id */
    private String id;
    /**
     * 线路编号
     */
    private String lineNo;
    /**
     * 乘车站点
     */
    private String onStationName;
    /**
     * 下车站点
     */
    private String offStationName;

    public LineSearchBean(String id, String lineNo, String onStationName, String offStationName) {
        this.id = id;
        this.lineNo = lineNo;
        this.onStationName = onStationName;
        this.offStationName = offStationName;
    }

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

    public String getOnStationName() {
        return onStationName;
    }

    public void setOnStationName(String onStationName) {
        this.onStationName = onStationName;
    }

    public String getOffStationName() {
        return offStationName;
    }

    public void setOffStationName(String offStationName) {
        this.offStationName = offStationName;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes inside a fixed prefix: for id "7", lineNo "12" and
        // names "A" and "B" it returns LineSearchBean{id='7', lineNo='12', onStationName='A',
        // offStationName='B'}, and a null field prints as 'null'.
        return "LineSearchBean{" +
                "id='" + id + '\'' +
                ", lineNo='" + lineNo + '\'' +
                ", onStationName='" + onStationName + '\'' +
                ", offStationName='" + offStationName + '\'' +
                '}';
    }

}
