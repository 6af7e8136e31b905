/*
 * Click handler that sends the user to recharge through the activity's openRecharge, ignoring the
 * view clicked.
 */
package com.syrifen.qrcodesdk;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final QrcodeActivity activity;

    RetryClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRecharge();
    }

}
