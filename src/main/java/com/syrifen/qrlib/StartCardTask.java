/*
 * QRSdk.startActivity starts this task when the account is not a bound type-1 account. For a
 * logged-in user, the background step refreshes the account: it does so at once when bound, or
 * after the server returns 200 when not. The main-thread step then opens the QR screen or the card
 * page, or shows a toast.
 */
package com.syrifen.qrlib;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.syrifen.qrcodesdk.QrcodeActivity;

final class StartCardTask extends AsyncTask<Void, Void, Boolean>
{
    final Context context;
    /**
     * Resolved at construction, so it is the same API object in both doInBackground and
     * onPostExecute.
     */
    QRSdkApi sdkApi = QRSdk.getInstance().getSdkApi();
    /**
     * Stays -1 unless a refresh succeeded, and onPostExecute reads it.
     */
    private int accountType = -1;

    StartCardTask(Context context)
    {
        super();
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids)
    {
        try
        {
            if (sdkApi.isLoggedIn())
            {
                if (sdkApi.isAccountBound())
                {
                    sdkApi.refreshAccount();
                    accountType = sdkApi.getAccountType();
                    return true;
                }
                else
                {
                    // Up to three status checks run with no delay between them, and the first 200
                    // refreshes the account.
                    for (int i = 0; i < 3; i++)
                    {
                        if (200 == sdkApi.getHttpStatus())
                        {
                            sdkApi.refreshAccount();
                            accountType = sdkApi.getAccountType();
                            return true;
                        }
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
            // The bound state is read again after the refresh. An unbound account, or account type
            // 3, goes to the default card page instead of the QR screen.
            if (sdkApi.isAccountBound() && accountType != 3)
            {
                Intent intent = new Intent(context, QrcodeActivity.class);
                context.startActivity(intent);
            }
            else
            {
                QRSdk.startCardDetail(context, null);
            }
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
