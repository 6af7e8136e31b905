// Stand-in for com.amap.api.maps.model.Marker of the AMap 3D map SDK: a pin kept by the stand-in
// map; its info window is the view the map's InfoWindowAdapter makes.
package com.amap.api.maps.model;

public final class Marker {

    /** What the map does for a marker; implemented by the stand-in AMap. */
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);
    }

    private final String id;
    private final MarkerOptions options;
    private final Host host;

    public Marker(String id, MarkerOptions options, Host host) {
        this.id = id;
        this.options = options;
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public void remove() {
        host.removeMarker(this);
    }
}
