/*
 * Bundles a line's boarding and alighting station points, the route's coordinate list and the
 * station list adapter, so a map screen can take them together. All four are set once in the
 * constructor and have no setters. The class is not Serializable and holds a live adapter.
 */
package com.jalrorex.app.ui.bean;

import com.amap.api.maps2d.model.LatLng;
import com.brimevan.data.bean.line.last.StationPoint1;
import com.jalrorex.app.ui.adapter.MyStationListAdapter;

import java.util.List;

public class LineMapParams {
    //站点list
    private List<StationPoint1> onPoints;
    private List<StationPoint1> offPoints;
    //经纬度坐标点
    private List<LatLng> latLngs;
    //站点列表adapter
    private MyStationListAdapter adapter;

    public LineMapParams(List<StationPoint1> onPoints, List<StationPoint1> offPoints, List<LatLng> latLngs, MyStationListAdapter adapter) {
        this.onPoints = onPoints;
        this.offPoints = offPoints;
        this.latLngs = latLngs;
        this.adapter = adapter;
    }

    public List<StationPoint1> getOnPoints() {
        return onPoints;
    }

    public List<StationPoint1> getOffPoints() {
        return offPoints;
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    /**
     * Sets the given click listener on the stored adapter and then returns it, so every caller
     * gets the same shared instance. A null adapter throws here.
     */
    public MyStationListAdapter getAdapter(MyStationListAdapter.OnRecyclerViewItemClickListener stationClickListener) {
        adapter.setOnItemClickListener(stationClickListener);
        return adapter;
    }

    @Override
    public String toString() {
        return "LineMapParams{" +
                "onPoints=" + onPoints +
                ", offPoints=" + offPoints +
                ", latLngs=" + latLngs +
                ", adapter=" + adapter +
                '}';
    }
}
