/*
 * Converts dp values to whole pixels using the display density of the given context.
 */
package com.jalrorex.app.utils;

import android.content.Context;

/**
 * dp / px 换算
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
