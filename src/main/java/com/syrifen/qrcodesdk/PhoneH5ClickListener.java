/*
 * On click, opens the recharge H5 page through QrCodeSdk.startH5, passing the session's mobile
 * entry as the phone string.
 */
package com.syrifen.qrcodesdk;

import android.os.Bundle;
import android.view.View;

import com.syrifen.pay.MetroSession;

class PhoneH5ClickListener implements View.OnClickListener {

    final QrcodeActivity activity;

    PhoneH5ClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns a missing mobile entry into the text "null" instead of throwing.
        String phone = String.valueOf(MetroSession.getInstance().getParams().get("mobile"));
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("page", QrCodeSdk.PAGE_RECHARGE);
        QrCodeSdk.startH5(activity, bundle);
    }

}
