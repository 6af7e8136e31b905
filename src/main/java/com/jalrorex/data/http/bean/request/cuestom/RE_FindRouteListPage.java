/*
 * Describes a paged route search from start and end coordinates and addresses, filtered by route
 * type. It has the same location fields as the coordinate form of RE_EnterLineList, plus the route
 * type and paging, and its single constructor requires all seven values.
 */
package com.jalrorex.data.http.bean.request.cuestom;

public class RE_FindRouteListPage {
    private String onLngLat;
    private String offLngLat;
    private String startAddress;
    private String endAddress;
    private String routeType;
    private int page;
    private int rows;

    public RE_FindRouteListPage(String onLngLat, String offLngLat, String startAddress, String endAddress, String routeType, int page, int rows) {
        this.onLngLat = onLngLat;
        this.offLngLat = offLngLat;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.routeType = routeType;
        this.page = page;
        this.rows = rows;
    }
}
