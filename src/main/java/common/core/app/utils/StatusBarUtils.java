/*
 * Forwards to the shared style: white status bar, dark icons.
 */
package common.core.app.utils;

import android.app.Activity;

public class StatusBarUtils {

    public static void apply(Activity activity) {
        common.app.core.util.StatusBarUtils.setStatusBarStyle(activity);
    }
}
