/*
 * Gives an activity's status bar a white background and asks for dark status bar icons and text,
 * so they stay readable on it.
 */
package common.app.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 状态栏：白底、深色文字。
 */
public class StatusBarUtils {

    public static void setStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        View decorView = window.getDecorView();
        // The light-status-bar flag is ORed into the current flags, so any visibility flags that
        // are already set are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
