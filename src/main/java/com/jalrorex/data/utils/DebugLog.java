/*
 * Each of e, w and i passes its message unchanged to the method of the same name on the basetool
 * DebugLog.
 */
package com.jalrorex.data.utils;

/**
 * Same as com.brimevan.basetool.utils.DebugLog.
 */
public final class DebugLog {

    /**
     * The private constructor means the class is never instantiated.
     */
    private DebugLog() {
    }

    public static void e(String msg) {
        com.brimevan.basetool.utils.DebugLog.e(msg);
    }

    public static void w(String msg) {
        com.brimevan.basetool.utils.DebugLog.w(msg);
    }

    public static void i(String msg) {
        com.brimevan.basetool.utils.DebugLog.i(msg);
    }
}
