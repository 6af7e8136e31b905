/*
 * Holds no state; only its class distinguishes an instance from others.
 */
package com.jalrorex.app.event.custom.buy.school;

public class SchoolRefreshCalenderEvent {
    public SchoolRefreshCalenderEvent() {
        // do nothing
    }
}
