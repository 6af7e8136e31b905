/*
 * Allows a manual refresh only when more than three seconds have passed since the activity's
 * lastRefreshTime, and otherwise shows a wait hint.
 */
package com.syrifen.qrcodesdk;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final QrcodeActivity activity;

    RefreshClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long time2 = System.currentTimeMillis();
        long tt = time2 - activity.lastRefreshTime;
        // For example, a click 2500 ms after lastRefreshTime is refused, while one at 3001 ms
        // refreshes with the current qrType.
        if (tt > 3 * 1000) {
            activity.lastRefreshTime = 0;
            activity.refreshQrCode(activity.qrType);
        } else {
            activity.tipText.setText("请稍后刷新");
        }
    }

}
