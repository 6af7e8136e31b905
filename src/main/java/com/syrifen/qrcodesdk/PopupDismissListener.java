/*
 * Handles every dismissal of the authorization popup by clearing authShowing. Unless the user
 * agreed, it also falls back to qrType 0 and refreshes both the SDK and the view.
 */
package com.syrifen.qrcodesdk;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final QrcodeActivity activity;
    PopupDismissListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.authShowing = false;
        if(!activity.agreed) {
            activity.qrType = 0;
            activity.refreshSDkType(activity.qrType);
            activity.refreshViewType(activity.qrType);
        }
    }
}
