package com.yd.base.pojo;

/**
 * Request counts per day, hour and minute, as AnalyzeJsonUtil.getFRequest reads them.
 */
public class FRequest {

    public String day;
    public String hour;
    public String minute;
    public int dayCount;
    public int hourCount;
    public int minCount;

}
