// Stand-in for com.amap.api.services.geocoder.GeocodeResult of the AMap search SDK: the result of
// an address-to-point search, which the app never starts; it only appears in the listener.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
