// Stand-in for com.amap.api.maps2d.CameraUpdate of the AMap 2D map SDK: a change of the camera,
// worked out against the current camera and the size of the map view.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
