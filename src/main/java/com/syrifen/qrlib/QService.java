/*
 * Started, unbindable service that keeps the library running: ACTION_START only starts it, while
 * ACTION_GET_QR_TOKEN runs a GetQrTokenTask. START_STICKY asks the system to restart it after it
 * is killed.
 */
package com.syrifen.qrlib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class QService extends Service
{
    public static final String ACTION_START = "com.syrifen.qrlib.action.start";
    public static final String TAG = QService.class.getName().replace("com.syrifen.", "");

    public static final String ACTION_GET_QR_TOKEN = "com.syrifen.qrlib.action.getQrToken";

    @Override
    public IBinder onBind(Intent intent)
    {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.v(TAG, "onCreate ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null intent comes with a sticky restart, and nothing is run for it.
        if (intent == null)
        {
            return START_STICKY;
        }
        String action = intent.getAction();
        Log.v(TAG, "onStartCommand " + action);
        // Matching is done as constant.endsWith(action), so the exact action matches, and so does
        // any trailing part of the constant.
        if (ACTION_GET_QR_TOKEN.endsWith(action))
        {
            new GetQrTokenTask(this, this).execute();
        }
        else if (ACTION_START.endsWith(action))
        {
            // 仅启动服务，无需处理
        }
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

}
