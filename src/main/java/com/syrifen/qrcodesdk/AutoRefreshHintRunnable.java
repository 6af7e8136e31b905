/*
 * Replaces the activity's tip text with a fixed auto-refresh hint whenever this runnable is run.
 */
package com.syrifen.qrcodesdk;

class AutoRefreshHintRunnable implements Runnable {

    final QrcodeActivity activity;

    AutoRefreshHintRunnable(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tipText.setText("每分钟自动刷新，连续使用请刷新");
    }

}
