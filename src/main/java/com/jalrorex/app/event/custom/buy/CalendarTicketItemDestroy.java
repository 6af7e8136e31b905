/*
 * A marker class without fields; constructing it performs no work whatsoever.
 */
package com.jalrorex.app.event.custom.buy;

public class CalendarTicketItemDestroy {
    public CalendarTicketItemDestroy() {
        // do nothing
    }
}
