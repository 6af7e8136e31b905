// Stand-in for com.amap.api.services.route.WalkRouteResult of the AMap search SDK: the app never asks for
// this kind of route; the type only appears in RouteSearch.OnRouteSearchListener.
package com.amap.api.services.route;

public class WalkRouteResult {
}
