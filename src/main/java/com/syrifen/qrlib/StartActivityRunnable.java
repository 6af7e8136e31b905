/*
 * Runnable that calls QRSdk.startActivity with its context, so that the QR entry flow can be
 * queued or posted as a task.
 */
package com.syrifen.qrlib;

import android.content.Context;

class StartActivityRunnable implements Runnable
{

    final QrCodeSdkImpl pendingTask;
    final Context context;

    StartActivityRunnable(QrCodeSdkImpl pendingTask, Context context)
    {
        this.pendingTask = pendingTask;
        this.context = context;
    }

    @Override
    public void run()
    {
        QRSdk.startActivity(context);
    }

}
