package com.syrifen.qrcodesdk;

import android.widget.Toast;

class AuthSuccessRunnable implements Runnable {
    final AuthTask task;

    AuthSuccessRunnable(AuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.request.dismiss();
        Toast.makeText(task.activity, "", Toast.LENGTH_SHORT).show();
        task.activity.agreed = true;
        if (task.activity.authPopup != null) {
            task.activity.authPopup.dismiss();
        }
        task.activity.getQRCode(task.activity.qrType);
    }
}
