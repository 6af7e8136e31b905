/*
 * Keeps the activity given at construction and runs UpdateAppHelper's version check, the variant
 * that shows a toast, against it.
 */
package common.core.app.utils;

import android.app.Activity;

import com.jalrorex.app.helper.UpdateAppHelper;

/**
 * 检查新版本；已是最新版本时给出提示。
 */
public class UpdateChecker {

    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        UpdateAppHelper.checkVersionShowToast(activity);
    }
}
