/*
 * Receives NFC tags for one activity and connects to them through the NfcHelperImpl singleton.
 * init must run first to store the activity and build the dispatch intent and filters. resume then
 * turns on foreground dispatch, and reader mode too when listening is set. Tags arrive as intents
 * through onNewIntent or through TagReaderCallback, and both paths meet in onTagDiscovered2. That
 * method runs the discovered callback and, while listening with no live connection, connects and
 * runs the connect callback. disableForeground turns dispatch off, and release closes the
 * connection and forgets the activity.
 */
package com.syrifen.jsbridge.nfc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.util.Log;

public class NfcActivityHelper {
    private String[][] techLists;
    private IntentFilter[] intentFilters;
    private NfcAdapter adapter;
    private Activity activity;
    private PendingIntent pendingIntent;
    private Runnable connectCallback;
    private Runnable discoveredCallback;
    /**
     * Reader mode needs API 19 (KitKat); on older devices enableReaderMode returns at once and
     * only foreground dispatch delivers tags.
     */
    private final boolean readerModeSupported = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    private boolean foregroundEnabled = false;
    private String tagIdHex;
    private byte[] tagId;
    // 是否监听钱包
    private boolean listening = false;
    // 是否开启NfcAdapter的ReaderMode
    private boolean readerModeEnabled = false;

    @TargetApi(19)
    public class TagReaderCallback  implements NfcAdapter.ReaderCallback {
        @Override
        public void onTagDiscovered(final Tag tag) {
            // The system calls this on a worker thread, so posting to the UI thread keeps all tag
            // handling on one thread, the same one the intent path uses.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.v("NFC", "NfcAdapter.ReaderCallback onTagDiscovered");
                    onTagDiscovered2(tag);
                }
            });
        }
    }

    @TargetApi(19)
    private void enableReaderMode(){
        if (!readerModeSupported)
            return;
        Log.v("NFC", "enableReaderMode");
        // Polls NFC-A, B, F and V tags and skips the platform's NDEF check, so tags of these types
        // reach the callback without an NDEF read.
        int FLAGS =
                NfcAdapter.FLAG_READER_NFC_A
                        | NfcAdapter.FLAG_READER_NFC_B
                        | NfcAdapter.FLAG_READER_NFC_F
                        | NfcAdapter.FLAG_READER_NFC_V
                        | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                ;
        if(adapter != null) {
            adapter.enableReaderMode(activity, new TagReaderCallback(), FLAGS, null);
            readerModeEnabled = true;
        }
    }
    public Context getContext() {
        return activity.getApplicationContext();
    }
    public String getTagIdHex() {
        return tagIdHex;
    }
    public boolean isNfcConnected(){
        return NfcHelperImpl.getInstance(getContext()).isConnected();
    }
    public void release()
    {
        // closeConnection goes through getContext, which reads activity, so it must run before
        // activity is cleared.
        closeConnection();
        listening = false;
        connectCallback = null;
        activity = null;
    }

    public void disableForeground() {
        if(foregroundEnabled && adapter != null){
            adapter.disableForegroundDispatch(activity);
            foregroundEnabled = false;
        }
    }
    public void resume(){
        // The flags prevent a second enable on repeated resumes, and reader mode is turned on only
        // while listening.
        if(adapter != null && !foregroundEnabled) {
            adapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techLists);
            foregroundEnabled = true;
        }
        if(listening && !readerModeEnabled)
            enableReaderMode();
    }
    public static boolean isNfcSupported(Context context) {
        if (context == null)
            return false;
        NfcManager manager = (NfcManager)context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = manager.getDefaultAdapter();
        Log.i("NFC", "NfcAdapter:" + adapter);

        return(adapter != null);
    }

    public void init(Activity activity) {
        Log.i("NFC", "nfc init " + activity);
        this.activity = activity;
        // Each inner array is one alternative, so a tag matches if it offers IsoDep, NfcA, NfcV or
        // NfcF.
        techLists = new String[][]{ new String[]{IsoDep.class.getName()}, new String[]{NfcA.class.getName()}, new String[]{NfcV.class.getName()}, new String[]{NfcF.class.getName()}};

        try {
            // If the MIME type fails to parse, the exception is logged and intentFilters stays
            // null.
            intentFilters = new IntentFilter[] { new IntentFilter( NfcAdapter.ACTION_TECH_DISCOVERED, "*/*") };
        }
        catch (IntentFilter.MalformedMimeTypeException e) {
            Log.w("Exception", e.getLocalizedMessage(), e);
        }
        this.adapter = NfcAdapter.getDefaultAdapter(activity);
        // SINGLE_TOP sends the tag intent to onNewIntent of the running activity instead of
        // starting a new one. From Android 12 the intent must be marked mutable so the system can
        // add the tag extra.
        pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
    }

    /**
     * listening gates connection attempts in onTagDiscovered2 and reader mode in resume; n runs
     * after each successful connect.
     */
    public void setConnectCallback(boolean listening, Runnable n) {
        this.listening = listening;
        connectCallback = n;
    }

    public void closeConnection()
    {
        NfcHelperImpl.getInstance(this.getContext()).closeNfc();
    }
    private void onTagDiscovered2(Tag tag) {
        if(discoveredCallback != null)
            discoveredCallback.run();

        // A live connection is left in place, so a second tap does not replace it, while the
        // discovered callback above still runs for every tag.
        if(listening && !isNfcConnected()) {
            tagId = tag.getId();
            // Stored as uppercase hex; for example, id bytes 04 A1 become "04A1".
            tagIdHex = NfcHelperImpl.bytesToHex(tagId);
            Log.i("NFC", "nfcConnect  = " + tag + " " + tagIdHex);
            if (NfcHelperImpl.getInstance(getContext()).connect(tag)) {
                if (connectCallback != null)
                    connectCallback.run();
            }
        }
    }

    public void setDiscoveredCallback(Runnable n) {
        this.discoveredCallback = n;
    }

    public void onNewIntent(Intent intent) {
        Log.i("NFC", "onNewIntent");
        // Only tech-discovered intents, as registered in init, are handled; other intents and
        // intents without a tag are ignored.
        if(NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())){
            Tag nfc = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (nfc == null)
                return;

            onTagDiscovered2(nfc);
        }
    }

    /**
     * Unlike isNfcSupported, this also requires the adapter to be switched on.
     */
    public static boolean isNfcEnabled(Context context) {
        if (context == null)
            return false;
        NfcManager manager = (NfcManager)context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter adapter = manager.getDefaultAdapter();
        Log.i("NFC", "NfcAdapter:" + adapter);

        return(adapter != null && adapter.isEnabled());
    }

}
