/*
 * A marker class with no data; its constructor performs no work.
 */
package com.jalrorex.app.event.normal;

public class HistoryStationEvent {
    /**
     * description: 刷新订阅的车站历史
     */
    public HistoryStationEvent() {
        // do nothing
    }
}
