package com.syrifen.qrcodesdk;

import android.os.AsyncTask;

class CacheClearTask extends AsyncTask<Void, Void, Void> {
    final QrcodeActivity activity;

    CacheClearTask(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.sdkApi.clearCache();
        return null;
    }
}
