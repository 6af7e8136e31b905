package com.syrifen.qrcodesdk;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final QrcodeActivity activity;

    BackButtonListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
