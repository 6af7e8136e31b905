package com.syrifen.qrcodesdk;

class PeriodicRefreshRunnable implements Runnable {
    final QrcodeActivity activity;

    PeriodicRefreshRunnable(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long delay = activity.getQRCode(activity.qrType);
        activity.handler.postDelayed(this, delay);
    }
}
