package com.syrifen.qrcodesdk;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final QrcodeActivity activity;

    CloseButtonListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
