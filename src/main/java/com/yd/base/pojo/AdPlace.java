package com.yd.base.pojo;

/**
 * One ad place of a Ration, as AnalyzeJsonUtil.getAdRation reads it.
 */
public class AdPlace {

    public String adPlaceId;
    public String appId;
    public String advertiserId;
    public int type;

}
