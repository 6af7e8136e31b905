package com.yd.base.pojo;

import java.util.List;

/**
 * One advertiser of an AdRation, as AnalyzeJsonUtil.getAdRation reads it.
 */
public class Ration {

    public int advertiserId;
    public String name;
    public double weight;
    public int priority;
    public int type;
    public int isNative;
    public String typeKey;
    public List<AdPlace> adplaces;

}
