// Stand-in for com.amap.api.maps.model.Polyline of the AMap 3D map SDK: a line kept by the
// stand-in map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final String id;
    private final PolylineOptions options;

    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
