/*
 * Declares no members, so only the implicit no-argument constructor exists.
 */
package com.jalrorex.app.event.custom.buy;

public class RefreshCalenderEvent {
}
