package com.syrifen.qrcodesdk;

import android.view.View;

import com.syrifen.pay.MetroSession;

/**
 * Switches the QR mode to type 0 on click: it clears the agreed flag, records qrType in the
 * session params and in preferences, then refreshes. Unlike type 1, it leaves qrcode_data in the
 * session untouched. Clicking while already in type 0 does nothing.
 */
class ModeZeroClickListener implements View.OnClickListener {

    final QrcodeActivity activity;

    ModeZeroClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.qrType != 0) {
            activity.qrType = 0;
            activity.agreed = false;

            MetroSession.getInstance().getParams().put("qrType", activity.qrType);
            activity.prefsEditor.putInt("qrType", activity.qrType);
            activity.prefsEditor.commit();
            activity.refreshQrCode(activity.qrType);
        }
    }

}
