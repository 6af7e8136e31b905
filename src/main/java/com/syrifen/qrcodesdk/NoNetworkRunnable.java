package com.syrifen.qrcodesdk;

import android.widget.Toast;

class NoNetworkRunnable implements Runnable {
    final AuthTask task;

    NoNetworkRunnable(AuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.request.dismiss();
        Toast.makeText(task.activity, "", Toast.LENGTH_SHORT).show();
    }
}
