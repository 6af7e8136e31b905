/*
 * Forwards to the shared style: white status bar, dark text.
 */
package core.common.app.util;

import android.app.Activity;

public class StatusBarUtils {

    public static void setStatusBar(Activity activity) {
        common.app.core.util.StatusBarUtils.setStatusBarStyle(activity);
    }
}
