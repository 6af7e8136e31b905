/*
 * Returns the display's width and height in pixels, read from the DisplayMetrics of the given
 * context's resources.
 */
package com.jalrorex.app.utils;

import android.content.Context;

/**
 * 屏幕宽高（px）
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
