/*
 * A stateless marker type with one empty no-argument constructor.
 */
package com.jalrorex.app.event.normal;

public class RefreshNormalLineEvent {
    /**
     * description: 刷新线路
     */
    public RefreshNormalLineEvent() {
        // do nothing
    }
}
