/*
 * Carries what is needed to draw a route in both directions: a start and end point, plus a
 * coordinate string and a station list for each of the go and back directions. Fields are private,
 * with plain getters and setters that return and store the same references, so a list obtained
 * from a getter and then changed alters this bean's contents.
 */
package com.jalrorex.data.bean.home.lamai;

import java.io.Serializable;
import java.util.List;

public class LamaiLineMapParams implements Serializable {
    /**
     * The go and back halves mirror each other: goLatLngs pairs with goStationList, and
     * backLatLngs with backStationList.
     */
    private String backLatLngs;
    private List<LamaiStationBean> backStationList;
    private LamaiStationPoint endPoint;
    private String goLatLngs;
    private List<LamaiStationBean> goStationList;
    private LamaiStationPoint startPoint;

    public String getBackLatLngs() {
        return backLatLngs;
    }

    public List<LamaiStationBean> getBackStationList() {
        return backStationList;
    }

    public LamaiStationPoint getEndPoint() {
        return endPoint;
    }

    public String getGoLatLngs() {
        return goLatLngs;
    }

    public List<LamaiStationBean> getGoStationList() {
        return goStationList;
    }

    public LamaiStationPoint getStartPoint() {
        return startPoint;
    }

    public void setBackLatLngs(String backLatLngs) {
        this.backLatLngs = backLatLngs;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made by the caller show
     * up here.
     */
    public void setBackStationList(List<LamaiStationBean> backStationList) {
        this.backStationList = backStationList;
    }

    public void setEndPoint(LamaiStationPoint endPoint) {
        this.endPoint = endPoint;
    }

    public void setGoLatLngs(String goLatLngs) {
        this.goLatLngs = goLatLngs;
    }

    public void setGoStationList(List<LamaiStationBean> goStationList) {
        this.goStationList = goStationList;
    }

    public void setStartPoint(LamaiStationPoint startPoint) {
        this.startPoint = startPoint;
    }
}
