// Stand-in for com.amap.api.services.geocoder.RegeocodeQuery of the AMap search SDK: which point
// to name, within what radius (metres), in which coordinate system.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
