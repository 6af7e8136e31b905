/*
 * Colours the status bar with a colour darkened by a weight from 0 to 255. On API 21 and above, it
 * sets the window's status bar colour directly. On API 19 and 20, it makes the status bar
 * translucent, places or recolours a StatusBarBackgroundView at the end of the decor view, and
 * makes the content root fit system windows. Below API 19 nothing changes. blendColor performs the
 * darkening on both paths.
 */
package com.syrifen.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarHelper {

    /**
     * 设置状态栏颜色并按权值加深
     *
     * @param statusColor   状态栏颜色值
     * @param statusBarAlpha 颜色加深的权值
     */
    public static void setStatusBarColor2(Activity activity, int statusColor, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor takes effect only when the window draws system bar backgrounds and
            // translucent status is cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //设置状态栏颜色
            window.setStatusBarColor(blendColor(statusColor, statusBarAlpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //在DecorView中添加一层View给状态栏提供背景
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();
            int count = decorViewGroup.getChildCount();
            // Only the last decor child is checked. Repeated calls therefore recolour the view
            // added earlier rather than stacking new ones, as long as nothing was appended after
            // it.
            if(count > 0){
                View lastView = decorViewGroup.getChildAt(count-1);
                if(lastView instanceof StatusBarBackgroundView){
                    lastView.setBackgroundColor(blendColor(statusColor, statusBarAlpha));
                }else{
                    View statusBarView = createStatusBarView(activity, statusColor, statusBarAlpha);
                    // Appended last so that the check above finds it on the next call.
                    decorViewGroup.addView(statusBarView);
                }
            }else{
                View statusBarView = createStatusBarView(activity, statusColor, statusBarAlpha);
                decorViewGroup.addView(statusBarView);
            }

            //设置内容布局填充预留的系统UI空间
            fitContentToStatusBar(activity);
        }
    }

    private static StatusBarBackgroundView createStatusBarView(Activity activity, int statusColor, int statusBarAlpha){
        //自己写一层View放在内容顶部
        StatusBarBackgroundView statusBarBackgroundView = new StatusBarBackgroundView(activity);
        // The height matches the platform status bar height, so the view covers exactly the
        // translucent strip.
        statusBarBackgroundView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)));
        //设置背景颜色
        statusBarBackgroundView.setBackgroundColor(blendColor(statusColor,statusBarAlpha));
        return statusBarBackgroundView;
    }

    public static void setStatusBarColor3(Activity activity,int statusColor){
        // A weight of 0 keeps the RGB channels unchanged, although blendColor still makes the
        // colour fully opaque.
        setStatusBarColor2(activity, statusColor, 0);
    }

    private static void fitContentToStatusBar(Activity activity){
        // This requires the content to be set already, with a ViewGroup as its first child.
        // Fitting system windows pads that root below the status bar, and clipping to padding
        // keeps children out of that strip.
        ViewGroup contentView = ((ViewGroup) activity.findViewById(android.R.id.content));
        //获取android.R.id.content的直接子View
        ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
        rootView.setFitsSystemWindows(true);
        rootView.setClipToPadding(true);
    }

    public static int getStatusBarHeight(Context context) {
        //获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 颜色加深
     *
     * @param color   需要加深的颜色
     * @param factory 加深的权值
     */
    private static int blendColor(int color, int factory) {

        // a is the share of each channel that is kept. A weight of 0 gives 1.0, and 255 gives 0,
        // which turns every channel black.
        float a = 1 - factory / 255f;
        // Shift binds tighter than the mask, so each line extracts one 8-bit channel from the ARGB
        // int.
        int red = color >> 16 & 0xFF;
        int green = color >> 8 & 0xFF;
        int blue = color & 0xFF;

        // Adding 0.5 before the int cast rounds to the nearest value. For example, red 100 with
        // weight 100 gives a ≈ 0.608, then 60.78 + 0.5 → 61.
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // The input alpha is dropped and replaced with 0xFF. For example, 0x80FF0000 with weight 0
        // becomes 0xFFFF0000.
        return 0xFF << 24 | red << 16 | green << 8 | blue;
    }

}
