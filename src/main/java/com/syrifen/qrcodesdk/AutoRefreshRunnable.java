/*
 * Shows the activity's auth popup when run, but only if its authShowing flag says no popup is
 * already up, so repeated runs do not stack popups.
 */
package com.syrifen.qrcodesdk;

class AutoRefreshRunnable implements Runnable {

    final QrcodeLoadTask holder;

    AutoRefreshRunnable(QrcodeLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (!holder.activity.authShowing) {
            holder.activity.showAuthPopup();
        }
    }

}
