/*
 * Serializable carrier for drawing a route with outgoing and return legs on a map. It holds start
 * and end points, a station list for each direction, and each direction's coordinates as one
 * string. The accessors only store and return what is set: nothing is checked or copied, so the
 * lists are shared with the caller.
 */
package com.jalrorex.app.ui.bean;

import com.brimevan.data.bean.lamai.LamaiStationBean;
import com.brimevan.data.bean.line.last.StationPoint1;

import java.io.Serializable;
import java.util.List;

public class LamaiLineMapParams implements Serializable{
    private StationPoint1 startPoint;
    private StationPoint1 endPoint;
    private List<LamaiStationBean> goStationList;
    private List<LamaiStationBean> backStationList;
    /**
     * Unlike LineMapParams, which keeps a list of LatLng, coordinates here are plain strings, one
     * per direction.
     */
    private String goLatLngs;
    private String backLatLngs;


    public StationPoint1 getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(StationPoint1 startPoint) {
        this.startPoint = startPoint;
    }

    public StationPoint1 getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(StationPoint1 endPoint) {
        this.endPoint = endPoint;
    }

    public List<LamaiStationBean> getGoStationList() {
        return goStationList;
    }

    public void setGoStationList(List<LamaiStationBean> goStationList) {
        this.goStationList = goStationList;
    }

    public List<LamaiStationBean> getBackStationList() {
        return backStationList;
    }

    public void setBackStationList(List<LamaiStationBean> backStationList) {
        this.backStationList = backStationList;
    }

    public String getGoLatLngs() {
        return goLatLngs;
    }

    public void setGoLatLngs(String goLatLngs) {
        this.goLatLngs = goLatLngs;
    }

    public String getBackLatLngs() {
        return backLatLngs;
    }

    public void setBackLatLngs(String backLatLngs) {
        this.backLatLngs = backLatLngs;
    }

}
