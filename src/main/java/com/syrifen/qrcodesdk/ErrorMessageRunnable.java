/*
 * Shows the stored message on the activity's close-fail screen with an empty title when posted
 * from QrcodeLoadTask.
 */
package com.syrifen.qrcodesdk;

class ErrorMessageRunnable implements Runnable {

    final QrcodeLoadTask holder;
    final String message;

    ErrorMessageRunnable(QrcodeLoadTask holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        holder.activity.showCloseFail("", message);
    }

}
