package com.syrifen.qrcodesdk;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final QrcodeActivity activity;

    SubmitClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pkgName = QrcodeActivity.getProcessName(activity);
        if (!pkgName.equals("")) {
            activity.openMarket("", null);
        }
    }
}
