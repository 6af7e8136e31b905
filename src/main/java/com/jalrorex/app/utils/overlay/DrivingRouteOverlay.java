/*
 * Flattens a drive route into one ordered point list at construction: the start, every step's
 * polyline points in step order, then the end. addToMap draws that list as a single polyline, and
 * zoomToSpan moves the camera to the bounds of the same points. Only one of aMap and aMap2d is
 * set, by whichever constructor was used. Each method builds that map library's own LatLng,
 * options and camera types.
 */
package com.jalrorex.app.utils.overlay;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：把一条驾车路线（起点、各段、终点）画成一条线，并把地图移到能看到整条路线的范围。
 * 2D 地图（maps2d）与 3D 地图（maps）都可用。
 */
public class DrivingRouteOverlay {

    private static final int SPAN_PADDING = 50;

    /**
     * Set only by the 3D constructor; when it is null, both methods use aMap2d instead.
     */
    private com.amap.api.maps.AMap aMap;
    private com.amap.api.maps2d.AMap aMap2d;
    /**
     * Filled once by collectPoints and never cleared, so each addToMap call adds another polyline
     * over the same points.
     */
    private final List<LatLonPoint> points = new ArrayList<>();

    public DrivingRouteOverlay(Context context, com.amap.api.maps.AMap aMap, DrivePath path,
                               LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        collectPoints(path, start, end);
    }

    public DrivingRouteOverlay(Context context, com.amap.api.maps2d.AMap aMap, DrivePath path,
                               LatLonPoint start, LatLonPoint end) {
        this.aMap2d = aMap;
        collectPoints(path, start, end);
    }

    private void collectPoints(DrivePath path, LatLonPoint start, LatLonPoint end) {
        points.add(start);
        // Steps are appended in the order the path lists them, so the line joins each step's last
        // point to the next step's first.
        for (DriveStep step : path.getSteps()) {
            points.addAll(step.getPolyline());
        }
        points.add(end);
    }

    /**
     * 以 color 画出路线。
     */
    public void addToMap(int color) {
        if (aMap != null) {
            com.amap.api.maps.model.PolylineOptions options = new com.amap.api.maps.model.PolylineOptions();
            for (LatLonPoint p : points) {
                options.add(new com.amap.api.maps.model.LatLng(p.getLatitude(), p.getLongitude()));
            }
            aMap.addPolyline(options.color(color));
        } else {
            com.amap.api.maps2d.model.PolylineOptions options = new com.amap.api.maps2d.model.PolylineOptions();
            for (LatLonPoint p : points) {
                options.add(new com.amap.api.maps2d.model.LatLng(p.getLatitude(), p.getLongitude()));
            }
            aMap2d.addPolyline(options.color(color));
        }
    }

    /**
     * 移动地图，使整条路线可见。
     */
    public void zoomToSpan() {
        if (aMap != null) {
            com.amap.api.maps.model.LatLngBounds.Builder builder = new com.amap.api.maps.model.LatLngBounds.Builder();
            for (LatLonPoint p : points) {
                builder.include(new com.amap.api.maps.model.LatLng(p.getLatitude(), p.getLongitude()));
            }
            // SPAN_PADDING keeps 50 px between the route's bounding box and the map's edges.
            aMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
        } else {
            com.amap.api.maps2d.model.LatLngBounds.Builder builder = new com.amap.api.maps2d.model.LatLngBounds.Builder();
            for (LatLonPoint p : points) {
                builder.include(new com.amap.api.maps2d.model.LatLng(p.getLatitude(), p.getLongitude()));
            }
            aMap2d.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
        }
    }
}
