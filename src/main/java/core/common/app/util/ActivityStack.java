/*
 * Finishes the given activity and every activity below it in the current task that has the same
 * affinity.
 */
package core.common.app.util;

import android.app.Activity;

public class ActivityStack {

    /**
     * 关闭这个页面和任务里它下面的所有页面。
     */
    public static void finishAllActivities(Activity activity) {
        activity.finishAffinity();
    }
}
