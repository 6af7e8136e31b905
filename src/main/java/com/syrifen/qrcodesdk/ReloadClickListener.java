package com.syrifen.qrcodesdk;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final QrcodeActivity activity;

    ReloadClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebPage();
    }
}
