// Stand-in for com.amap.api.maps2d.UiSettings of the AMap 2D map SDK: which built-in controls the
// map shows. The stand-in draws no controls; it keeps the settings.
package com.amap.api.maps2d;

public final class UiSettings {

    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
