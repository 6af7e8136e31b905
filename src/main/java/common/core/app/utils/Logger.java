/*
 * Writes debug-level log messages under the fixed tag "Logger".
 */
package common.core.app.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
