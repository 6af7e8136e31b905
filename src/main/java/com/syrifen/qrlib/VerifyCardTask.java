/*
 * QRSdk.startActivityRoute starts this task for unbound accounts. In the background it checks that
 * the user is logged in and that the server returns 200; on success it opens the card page for the
 * route, and on failure it shows a toast.
 */
package com.syrifen.qrlib;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

final class VerifyCardTask extends AsyncTask<Void, Void, Boolean>
{
    final Context context;
    final String  path;
    QRSdkApi sdkApi = QRSdk.getInstance().getSdkApi();

    VerifyCardTask(String path, Context context)
    {
        super();
        this.path = path;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids)
    {
        try
        {
            if (sdkApi.isLoggedIn())
            {
                // At most three immediate tries are made, and the first 200 succeeds.
                for (int i = 0; i < 3; i++)
                {
                    if (200 == sdkApi.getHttpStatus())
                    {
                        return true;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.w(QRSdk.TAG, "doInBackground Exception", e);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success)
    {
        Log.i(QRSdk.TAG, "onPostExecute " + success);
        if (success)
        {
            // When the account is unbound, the route is kept only if it contains "line", so
            // "#/line/1" is passed on while a null or other route opens the default page. A bound
            // account always keeps the route.
            if (!sdkApi.isAccountBound() && (path == null || !path.contains("line")))
                QRSdk.startCardDetail(context, null);
            else
                QRSdk.startCardDetail(context, path);
        }
        else
        {
            // A failure while logged in is shown as a busy system; otherwise it is shown as
            // expired verification.
            if (sdkApi.isLoggedIn())
            {
                Toast.makeText(context, "系统繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(context, "验证失效", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
