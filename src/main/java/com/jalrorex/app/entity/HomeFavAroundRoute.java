/*
 * Holds one home-screen line entry and also acts as its own Volley listener for a live-bus
 * request. The constructor fills six fields; the rest stay null or false until their setters run.
 * When a response arrives, onResponse replaces busInfo only if error is "1", and then asks the
 * attached adapter to redraw. adapter must therefore be set before the reply comes for the new bus
 * info to show at once.
 */
package com.jalrorex.app.entity;

import com.android.volley.Response;
import com.jalrorex.app.customBus.adapter.recycler.HomeLineAdapter;

import org.json.JSONObject;

/**
 * 首页线路（收藏的或附近的）；作为实时公交请求（bus_live）的回调，收到后写入车辆信息并刷新 adapter
 */
public class HomeFavAroundRoute implements Response.Listener<JSONObject> {

    private String lineTitle;
    private String busInfo;
    private String endTitle;
    private String lineCode;
    private String stopSeq;
    private int type;
    private String lineId;
    private String lineName;
    private String direction;
    private String startStop;
    private String endStop;
    private String startEndTime;
    private String stopName;
    private boolean favIsHere;

    /**
     * 收到实时车辆信息后要刷新的列表
     */
    public HomeLineAdapter adapter;

    /**
     * @param type Constants.NormalBus.FAV_FLAG 或 AROUND_FLAG
     */
    public HomeFavAroundRoute(String lineTitle, String busInfo, String endTitle, String lineCode, String stopSeq, int type) {
        // lineId, lineName, direction, startStop, endStop, startEndTime, stopName and favIsHere
        // are not set here and need their setters.
        this.lineTitle = lineTitle;
        this.busInfo = busInfo;
        this.endTitle = endTitle;
        this.lineCode = lineCode;
        this.stopSeq = stopSeq;
        this.type = type;
    }

    /**
     * bus_live 的回复：error 为 "1" 时 result 为车辆信息
     */
    @Override
    public void onResponse(JSONObject response) {
        // optString returns an empty string for a missing key, so a reply without error is ignored
        // like any value other than "1", and busInfo keeps its old text.
        if (!"1".equals(response.optString("error"))) {
            return;
        }
        // A missing result becomes an empty string, not null.
        busInfo = response.optString("result");
        if (adapter != null) {
            // notifyDataSetChanged redraws the whole list, not only this row. Volley delivers
            // responses on the main thread by default, which is where the adapter must be
            // notified.
            adapter.notifyDataSetChanged();
        }
    }

    public String getLineTitle() {
        return lineTitle;
    }

    public void setLineTitle(String lineTitle) {
        this.lineTitle = lineTitle;
    }

    public String getBusInfo() {
        return busInfo;
    }

    public void setBusInfo(String busInfo) {
        this.busInfo = busInfo;
    }

    public String getEndTitle() {
        return endTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getStopSeq() {
        return stopSeq;
    }

    public void setStopSeq(String stopSeq) {
        this.stopSeq = stopSeq;
    }

    /**
     * type holds the flag passed in at construction, and nothing here checks its value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getStartStop() {
        return startStop;
    }

    public void setStartStop(String startStop) {
        this.startStop = startStop;
    }

    public String getEndStop() {
        return endStop;
    }

    public void setEndStop(String endStop) {
        this.endStop = endStop;
    }

    public String getStartEndTime() {
        return startEndTime;
    }

    public void setStartEndTime(String startEndTime) {
        this.startEndTime = startEndTime;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public boolean isFavIsHere() {
        return favIsHere;
    }

    public void setFavIsHere(boolean favIsHere) {
        this.favIsHere = favIsHere;
    }
}
