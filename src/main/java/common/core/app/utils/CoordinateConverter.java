/*
 * Converts a GCJ-02 coordinate (the SDK's COMMON type) to Baidu's coordinate system with the Baidu
 * map SDK converter, and returns the result in a new map keyed "lat" and "lon".
 */
package common.core.app.utils;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;

/**
 * 高德（GCJ-02）坐标转百度（BD-09）坐标。
 */
public class CoordinateConverter {

    /**
     * @return "lat"、"lon" 两项
     */
    public static HashMap<String, Double> convert(double latitude, double longitude) {
        // The SDK converter is named in full because this class has the same simple name.
        LatLng latLng = new com.baidu.mapapi.utils.CoordinateConverter()
                .from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON)
                .coord(new LatLng(latitude, longitude))
                .convert();
        HashMap<String, Double> map = new HashMap<>();
        map.put("lat", latLng.latitude);
        map.put("lon", latLng.longitude);
        return map;
    }
}
