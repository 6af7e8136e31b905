/*
 * A stateless marker type; its no-argument constructor does nothing.
 */
package com.jalrorex.app.event.normal;

public class HistoryLineEvent {
    /**
     * description: 刷新订阅路线里的历史
     */
    public HistoryLineEvent() {
        // do nothing
    }
}
