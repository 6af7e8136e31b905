/*
 * Bundles two lists of station points, a list of map coordinates and a station list adapter, all
 * fixed through the constructor and read back through getters; fetching the adapter also attaches
 * an item click listener to it.
 */
package com.jalrorex.app.customBus.activity.home.company.param;

import com.amap.api.maps.model.LatLng;
import com.jalrorex.app.customBus.adapter.MyStationListAdapter;
import com.jalrorex.data.bean.line.StationPoint1;

import java.util.List;

public class LineMapParams {
    private List<StationPoint1> onPoints;
    private List<StationPoint1> offPoints;
    private List<LatLng> latLngs;
    private MyStationListAdapter adapter;

    /**
     * Stores the given references as passed without copying, so later changes to these lists are
     * seen through the getters.
     */
    public LineMapParams(List<StationPoint1> onPoints, List<StationPoint1> offPoints,
                         List<LatLng> latLngs,MyStationListAdapter adapter) {
        this.onPoints = onPoints;
        this.offPoints = offPoints;
        this.latLngs = latLngs;
        this.adapter = adapter;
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

    /**
     * Sets the passed listener on the stored adapter before returning it, so each call hands back
     * the same adapter instance wired to the latest listener; a null adapter fails here.
     */
    public MyStationListAdapter getAdapter(MyStationListAdapter.OnRecyclerViewItemClickListener lisnter) {
        adapter.setOnItemClickListener(lisnter);
        return adapter;
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public List<StationPoint1> getOffPoints() {
        return offPoints;
    }


    public List<StationPoint1> getOnPoints() {
        return onPoints;
    }
}
