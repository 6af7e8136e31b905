/*
 * Base activity that passes its lifecycle calls and new intents to an NfcActivityHelper, so that
 * subclasses receive tag discovery and connection events. Each NFC step runs only if the static
 * NFC_ENABLE was true at onCreate, which is when the helper is initialised with this activity.
 */
package com.syrifen.jsbridge.nfc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NfcActivity extends Activity {

    public static boolean NFC_ENABLE = false;

    /**
     * Hook for subclasses that runs for every discovered tag, before any connection attempt, not
     * only once a connection exists.
     */
    public void onNfcConnected() {
        ;
    }
    protected NfcActivityHelper mNfcActivityHelper = new NfcActivityHelper();

    /**
     * Listening is cleared first so that tags arriving later do not open a new connection; only
     * then is the shared connection closed.
     */
    protected void disconnectNfc() {
        mNfcActivityHelper.setConnectCallback(false, null);
        mNfcActivityHelper.closeConnection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(NFC_ENABLE) {
            mNfcActivityHelper.init(this);

            mNfcActivityHelper.setDiscoveredCallback(new Runnable() {
                @Override
                public void run() {
                    onNfcConnected();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if(NFC_ENABLE)
            mNfcActivityHelper.release();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(NFC_ENABLE)
            mNfcActivityHelper.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Foreground dispatch must be disabled before the activity leaves the foreground, so this
        // comes before super.onPause.
        if(NFC_ENABLE)
            mNfcActivityHelper.disableForeground();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // enableForegroundDispatch may only be called while the activity is in the foreground, so
        // this follows super.onResume.
        if(NFC_ENABLE)
            mNfcActivityHelper.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void setNfcConnect(boolean listening, Runnable n) {
        mNfcActivityHelper.setConnectCallback(listening, n);
    }
}
