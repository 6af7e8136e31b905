// Stand-in for com.amap.api.maps2d.model.BitmapDescriptor of the AMap 2D map SDK: the image of a
// marker or of the location dot (a drawable resource or a bitmap). Nothing is drawn here.
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
