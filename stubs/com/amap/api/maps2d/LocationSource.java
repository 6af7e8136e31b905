// Stand-in for com.amap.api.maps2d.LocationSource of the AMap 2D map SDK: what feeds the map its
// location dot. The map calls activate when the location layer is switched on.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
