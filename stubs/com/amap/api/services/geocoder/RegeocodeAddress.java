// Stand-in for com.amap.api.services.geocoder.RegeocodeAddress of the AMap search SDK: the
// address of a point, taken from the nearest place of the local data set.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String township;

    RegeocodeAddress(String township) {
        this.township = township;
    }

    public String getTownship() {
        return township;
    }
}
