// Stand-in for com.amap.api.maps.LocationSource of the AMap 3D map SDK: what feeds the map its
// location dot. The map calls activate when the location layer is switched on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
