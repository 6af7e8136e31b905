package com.syrifen.qrcodesdk;

import android.widget.Toast;

class AuthErrorRunnable implements Runnable {
    final AuthTask task;
    final String message;

    AuthErrorRunnable(AuthTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        task.request.dismiss();
        Toast.makeText(task.activity, "" + message, Toast.LENGTH_SHORT).show();
    }
}
