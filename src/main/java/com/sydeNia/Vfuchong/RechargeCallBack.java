package com.sydeNia.Vfuchong;

import android.app.Activity;

/**
 * Result codes of the recharge page for the host. Made for the page's activity, it becomes the
 * callback CallBackTool hands out; by default a code ends the page.
 */
public class RechargeCallBack {

    protected final Activity activity;

    public RechargeCallBack(Activity activity) {
        this.activity = activity;
        CallBackTool.setCallBack(this);
    }

    public void onCode(int code) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
