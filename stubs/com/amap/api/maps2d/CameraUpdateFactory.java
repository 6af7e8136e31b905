// Stand-in for com.amap.api.maps2d.CameraUpdateFactory of the AMap 2D map SDK.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/**
 * This stub offers only four camera updates; the SDK's factory also has others, such as zoomIn,
 * zoomOut and newLatLngZoom.
 */
public final class CameraUpdateFactory {

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(current.target, Mercator.clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(position.target, Mercator.clampZoom(position.zoom), position.tilt, position.bearing));
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit into the view, less the
     * padding (in pixels) on each side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height) -> {
            double west = Mercator.x(bounds.southwest.longitude);
            double east = Mercator.x(bounds.northeast.longitude);
            double north = Mercator.y(bounds.northeast.latitude);
            double south = Mercator.y(bounds.southwest.latitude);
            LatLng centre = Mercator.latLng((west + east) / 2, (north + south) / 2);
            double fitWidth = Math.max(1, width - 2 * padding);
            double fitHeight = Math.max(1, height - 2 * padding);
            double zoomX = east > west ? log2(fitWidth / (256 * (east - west))) : Mercator.MAX_ZOOM;
            double zoomY = south > north ? log2(fitHeight / (256 * (south - north))) : Mercator.MAX_ZOOM;
            return new CameraPosition(centre, Mercator.clampZoom(Math.min(zoomX, zoomY)), 0, 0);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
