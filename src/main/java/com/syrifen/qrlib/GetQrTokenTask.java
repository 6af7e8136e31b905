/*
 * Background task that asks the SDK API to fetch a QR token of type 0 off the main thread.
 * QService starts it, and any failure is only logged while the task returns no result.
 */
package com.syrifen.qrlib;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

class GetQrTokenTask extends AsyncTask<Void, Void, Void>
{

    final QService service;
    final Context context;

    GetQrTokenTask(QService service, Context context)
    {
        super();
        this.service = service;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids)
    {
        try
        {

            QRSdk.getInstance().getSdkApi().fetchQrToken(context, 0);
        }
        catch (Exception e)
        {
            Log.w(QService.TAG, "getQRToken  Exception", e);
        }
        return null;
    }

}
