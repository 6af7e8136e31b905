/*
 * Holds static fields shared across the app for a route query: its start and end points, saved
 * home and company points, and two flags that start as false.
 */
package com.jalrorex.app.ui.activity.normal;

import com.baidu.mapapi.search.core.PoiInfo;

public class InterchangeSearch {
    public static boolean isAroundStopBySource = false;//查询起始点是否在临界找乘
    public static boolean isAroundStopByDest = false;//查询终止点是否在临界找乘

    public static PoiInfo sourceInfo;//记录当前查询起始点
    public static PoiInfo destinationInfo;//记录当前查询终止点
    public static PoiInfo homePoiInfo;//记录家
    public static PoiInfo companyInfo;//记录公司
}
