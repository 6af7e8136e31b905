/*
 * Click handler that opens the activity's web page screen through openWebPage, ignoring the view
 * clicked.
 */
package com.syrifen.qrcodesdk;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {

    final QrcodeActivity activity;

    ReloadClickListener2(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebPage();
    }

}
