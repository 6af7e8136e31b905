/*
 * Pairs a route type with one boarding coordinate string, both set by the constructor.
 */
package com.brimevan.data.http.bean.request;

/**
 * 推荐线路接口
 */
public class RE_RecommendLine {

    private String routeType;

    private String onLngLat;

    public RE_RecommendLine(String routeType, String onLngLat) {
        this.routeType = routeType;
        this.onLngLat = onLngLat;
    }
}
