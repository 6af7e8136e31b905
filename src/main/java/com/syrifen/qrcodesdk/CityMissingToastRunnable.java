package com.syrifen.qrcodesdk;

import android.widget.Toast;

class CityMissingToastRunnable implements Runnable {
    final BannerLoadTask task;

    CityMissingToastRunnable(BannerLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, "", Toast.LENGTH_SHORT).show();
    }
}
