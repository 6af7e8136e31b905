// Stand-in for com.amap.api.services.busline.BusLineResult of the AMap search SDK.
package com.amap.api.services.busline;

import java.util.List;

public class BusLineResult {

    private final List<BusLineItem> busLines;

    BusLineResult(List<BusLineItem> busLines) {
        this.busLines = busLines;
    }

    public List<BusLineItem> getBusLines() {
        return busLines;
    }
}
