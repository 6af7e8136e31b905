/*
 * Asks the page in the activity's WebView to show its recharge-in-progress loading text; activity
 * must be set before run.
 */
package com.obrinor.jsykt.ui;

/**
 * 在页面上显示实体卡充值中的加载提示
 */
class RechargeLoadingRunnable implements Runnable {

    JsyktWebActivity activity;

    @Override
    public void run() {
        activity.mWebView.evaluateJavascript("javascript:showLoading('实体卡充值中...')", null);
    }
}
