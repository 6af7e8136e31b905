/*
 * Bundles what is needed to draw one line on the map box view: the on and off station points, the
 * route's LatLng path and the station list adapter. All four are stored as passed in, with no
 * copying or checks. Callers read the lists through getters and get the adapter through
 * getAdapter, which wires in a click listener first.
 */
package com.jalrorex.app.customBus.view.map.bean;

import com.amap.api.maps.model.LatLng;
import com.jalrorex.app.customBus.adapter.recycler.MapBoxStationListAdapter;
import com.jalrorex.data.bean.mapview.MapBoxStationPoint;

import java.util.List;

public class MapBoxLineParams {
    private List<MapBoxStationPoint> onPoints;
    private List<MapBoxStationPoint> offPoints;
    private List<LatLng>             latLngs;
    private MapBoxStationListAdapter adapter;

    public MapBoxLineParams(List<MapBoxStationPoint> onPoints, List<MapBoxStationPoint> offPoints, List<LatLng> latLngs, MapBoxStationListAdapter adapter) {
        this.onPoints = onPoints;
        this.offPoints = offPoints;
        this.latLngs = latLngs;
        this.adapter = adapter;
    }

    /**
     * Each call sets the listener on the adapter held since construction and returns that same
     * instance, so calling it again rewires that one adapter rather than building a new one.
     */
    public MapBoxStationListAdapter getAdapter(MapBoxStationListAdapter.OnRecyclerViewItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
        return adapter;
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public List<MapBoxStationPoint> getOffPoints() {
        return offPoints;
    }

    public List<MapBoxStationPoint> getOnPoints() {
        return onPoints;
    }

    @Override
    public String toString() {
        return "MapBoxLineParams{" +
                "onPoints=" + onPoints +
                ", offPoints=" + offPoints +
                ", latLngs=" + latLngs +
                ", adapter=" + adapter +
                '}';
    }
}
