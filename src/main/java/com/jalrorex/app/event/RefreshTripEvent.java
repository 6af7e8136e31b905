/*
 * Holds no state; an instance is distinguished from others only by its class.
 */
package com.jalrorex.app.event;

public class RefreshTripEvent {
    public RefreshTripEvent() {
        // do nothing
    }
}
