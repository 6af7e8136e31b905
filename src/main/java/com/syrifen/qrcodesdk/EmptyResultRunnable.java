package com.syrifen.qrcodesdk;

import android.widget.Toast;

class EmptyResultRunnable implements Runnable {
    final AuthTask task;

    EmptyResultRunnable(AuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.request.dismiss();
        Toast.makeText(task.activity, "", Toast.LENGTH_SHORT).show();
    }
}
