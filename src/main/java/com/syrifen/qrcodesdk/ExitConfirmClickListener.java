package com.syrifen.qrcodesdk;

import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
    final QrcodeActivity activity;

    ExitConfirmClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long elapsed = System.currentTimeMillis() - activity.lastRefreshTime;
        if (elapsed > 3000) {
            activity.lastRefreshTime = 0;
            activity.getQRCode(activity.qrType);
        } else {
            activity.tipText.setText("");
        }
    }
}
