// Part of the stand-in for the AMap 3D map SDK (com.amap.api.maps): the Web Mercator projection
// the stand-in map uses to place the camera, fit bounds and find what a tap hits.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

final class Mercator {

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;

    private Mercator() {
    }

    /** Size of the whole world in pixels at a zoom level (256 px tiles). */
    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** 0..1 from west to east. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0..1 from north to south. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
