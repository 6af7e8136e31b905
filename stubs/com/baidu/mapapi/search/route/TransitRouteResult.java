// Stand-in for com.baidu.mapapi.search.route.TransitRouteResult of the Baidu map SDK (not served
// by any registry here): the transit routes found, best first.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class TransitRouteResult extends SearchResult {

    private final List<TransitRouteLine> routeLines;

    TransitRouteResult(ERRORNO error, List<TransitRouteLine> routeLines) {
        this.error = error;
        this.routeLines = routeLines;
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
