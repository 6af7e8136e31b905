package com.brimevan.basetool.utils;

import android.util.Log;

/**
 * Log wrapper: the tag is the calling class, the message starts with the calling method and line.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void e(String msg) {
        log(Log.ERROR, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, msg);
    }

    private static void log(int priority, String msg) {
        String tag = "DebugLog";
        String text = String.valueOf(msg);
        // the first frame outside the log classes (the twins in the data modules delegate here)
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.endsWith(".DebugLog")) {
                tag = name.substring(name.lastIndexOf('.') + 1);
                text = "[" + element.getMethodName() + ":" + element.getLineNumber() + "]" + text;
                break;
            }
        }
        Log.println(priority, tag, text);
    }
}
