package com.syrifen.qrcodesdk;

import android.os.AsyncTask;

import com.syrifen.pay.CodecUtil;
import com.syrifen.pay.LoadingDialog2;
import com.syrifen.pay.MetroSession;

class AuthTask extends AsyncTask<Void, Void, Void> {
    final QrcodeActivity activity;
    final String authCode;
    final LoadingDialog2 request;

    AuthTask(QrcodeActivity activity, String authCode, LoadingDialog2 request) {
        this.activity = activity;
        this.authCode = authCode;
        this.request = request;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (CodecUtil.isNetworkConnected(activity)) {
            String result = MetroSession.getInstance().openMetro(authCode);
            if (result != null) {
                if (result.equals("SUCCESS")) {
                    activity.runOnUiThread(new AuthSuccessRunnable(this));
                } else {
                    activity.runOnUiThread(new AuthErrorRunnable(this, result));
                }
            } else {
                activity.runOnUiThread(new EmptyResultRunnable(this));
            }
        } else {
            activity.runOnUiThread(new NoNetworkRunnable(this));
        }
        return null;
    }
}
