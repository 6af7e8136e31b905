// Stand-in for com.baidu.mapapi.search.core.PoiInfo of the Baidu map SDK (not served by any
// registry here): a named place; the transfer screens keep start and end in it.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public LatLng location;
}
