/*
 * Shows the activity's closing screen whenever run, whatever the card status holds.
 */
package com.syrifen.qrcodesdk;

class StatusDialogRunnable implements Runnable {

    final QrcodeLoadTask holder;

    StatusDialogRunnable(QrcodeLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.showClosing();
    }

}
