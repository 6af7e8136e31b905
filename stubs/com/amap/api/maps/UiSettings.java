// Stand-in for com.amap.api.maps.UiSettings of the AMap 3D map SDK: which built-in controls the
// map shows. The stand-in draws no controls; it keeps the settings.
package com.amap.api.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
