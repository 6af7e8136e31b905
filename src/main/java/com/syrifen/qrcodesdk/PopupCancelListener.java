/*
 * Handles the popup's cancel button: it dismisses the authorization popup, resets the activity's
 * qrType to 0 and refreshes the SDK for that type.
 */
package com.syrifen.qrcodesdk;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final QrcodeActivity activity;
    PopupCancelListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.authPopup.dismiss();
        activity.qrType = 0;
        activity.refreshSDkType(activity.qrType);
    }
}
