/*
 * Static forwarder: e passes the message unchanged to com.brimevan.basetool.utils.DebugLog.e.
 */
package com.brimevan.data.utils;

/**
 * Same as com.brimevan.basetool.utils.DebugLog.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void e(String msg) {
        com.brimevan.basetool.utils.DebugLog.e(msg);
    }
}
