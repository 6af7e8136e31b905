/*
 * Worker that QRSdk.getQRCode runs through TaskDispatcher. It asks TokenManager to handle a token
 * request for the given code type, then wakes the caller that is waiting on the shared lock.
 */
package com.syrifen.qrlib;

import android.content.Context;
import android.util.Log;

final class GetTokenRunnable implements Runnable
{

    final Context context;
    final int     type;
    final Object  lock;

    GetTokenRunnable(Context context, int type, Object lock)
    {
        this.context = context;
        this.type = type;
        this.lock = lock;
    }

    @Override
    public void run()
    {
        try
        {
            TokenManager ctrl = TokenManager.getInstance();
            boolean isKeyStroe = QRSdk.isAndroidKeyStoreSupport();
            // This is the attempt limit passed to handleResponseCode: 10 when the Android keystore
            // is supported (min(12, 10) stays 10), otherwise 1.
            int max = 10;
            if (isKeyStroe) max = Math.min(12, max);
            else max = 1;
            ctrl.handleResponseCode(context, false, max, type);
        }
        catch (Exception e)
        {
            Log.e(QRSdk.TAG, "handleActionGetToken err", e);
        }
        // The notify runs even after an exception, so a waiting getQRCode resumes before its
        // 30-second timeout.
        synchronized (lock)
        {
            lock.notify();
        }
    }
}
