/*
 * Keeps the source, destination, home and company points of interest in static fields shared
 * across the process, plus two flags named for stops around the destination and the source, both
 * starting false.
 */
package com.jalrorex.app.entity;

import com.baidu.mapapi.search.core.PoiInfo;

public class InterchangeSearch
{

	public static PoiInfo sourceInfo = null;
	public static PoiInfo destinationInfo = null;
	public static PoiInfo homePoiInfo;
	public static PoiInfo companyInfo;
	public static boolean isAroundStopByDest = false;
	public static boolean isAroundStopBySource = false;

}
