/*
 * Plain View subclass whose type identifies the status-bar background view that StatusBarHelper
 * adds.
 */
package com.syrifen.pay;

import android.content.Context;
import android.view.View;

/**
 * 用作状态栏背景的View
 */
public class StatusBarBackgroundView extends View {

    public StatusBarBackgroundView(Context context) {
        super(context);
    }
}
