// Stand-in for com.mps.mpsblesdk.MPSBLESDK of the MPS bluetooth card-reader SDK (not served by
// any registry here). The reader is a device, and there is none here: a connect attempt fails,
// no secure-element channel opens and no APDU gets an answer ("").
package com.mps.mpsblesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MPSBLESDK {

    private static final MPSBLESDK INSTANCE = new MPSBLESDK();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MPSBLESDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void connect(String mac, final IBleConnectListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.setResult(false);
            }
        });
    }

    public boolean isConnected() {
        return false;
    }

    public boolean openSEChannel() {
        return false;
    }

    public boolean closeSEChannel() {
        return false;
    }

    public String sendAPDU(byte[] apdu) {
        return "";
    }

    public void disconnectDevice() {
    }
}
