// Stand-in for com.amap.api.maps.CameraUpdate of the AMap 3D map SDK: a change of the camera,
// worked out against the current camera and the size of the map view.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
