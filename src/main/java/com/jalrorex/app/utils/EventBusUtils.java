/*
 * Thin static wrappers over the default EventBus. register and unregister check isRegistered
 * first, so repeated or unmatched calls do nothing.
 */
package com.jalrorex.app.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的简单封装
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    /**
     * Registers subscriber unless it is registered already.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * A sticky event stays with the bus, one per event class, until removeStickyEvent is called
     * with that class.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Class<?> eventType) {
        EventBus.getDefault().removeStickyEvent(eventType);
    }
}
