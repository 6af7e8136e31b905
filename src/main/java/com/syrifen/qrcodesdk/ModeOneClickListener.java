/*
 * Switches the QR mode to type 1 on click. It writes qrType into the shared session params and
 * empties qrcode_data there, saves qrType to preferences, then refreshes the code. A click while
 * type 1 is already active does nothing.
 */
package com.syrifen.qrcodesdk;

import android.view.View;

import com.syrifen.pay.MetroSession;

import java.util.Map;

class ModeOneClickListener implements View.OnClickListener {

    final QrcodeActivity activity;

    ModeOneClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.qrType != 1) {
            activity.qrType = 1;
            Map<String, Object> params = MetroSession.getInstance().getParams();
            params.put("qrType", activity.qrType);
            params.put("qrcode_data", "");
            activity.prefsEditor.putInt("qrType", activity.qrType);
            activity.prefsEditor.commit();

            activity.refreshQrCode(activity.qrType);
        }
    }

}
