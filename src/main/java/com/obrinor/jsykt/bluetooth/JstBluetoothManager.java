/*
 * Holds one process-wide Bluetooth helper that lazily fetches the system BluetoothManager and
 * default adapter, and starts or stops BLE scans only while the adapter is enabled. Construction
 * starts a background HandlerThread, then binds one Handler to that thread and one to the main
 * looper. Each Handler routes every message to an empty protected hook. releaseResources clears
 * both queues and drops both handlers, so nothing should be posted through them afterwards.
 */
package com.obrinor.jsykt.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class JstBluetoothManager {
    private static JstBluetoothManager mManager;
    private Context mContext;
    private Handler mUIHandler, mLogicHandler;
    private Map<String, Callback2UI> mCodeCallbackMap;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Called only from getInstance with the application context, so the singleton never keeps an
     * Activity alive.
     */
    private JstBluetoothManager(Context context) {
        mContext = context;
        mCodeCallbackMap = new HashMap<>();

        HandlerThread logHandlerThread = new HandlerThread(JstBluetoothManager.class.getName());
        logHandlerThread.start();
        mLogicHandler = new Handler(logHandlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                handleLogicMessage(msg);
            }
        };
        mUIHandler = new Handler(context.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                handleUiMessage(msg);
            }
        };
    }

    /**
     * Fetches the service and adapter on first use, or again while either is still null. Returns
     * true only when an adapter exists and is enabled, and every public Bluetooth method depends
     * on this check.
     */
    private boolean checkBluetoothObj() {
        if (mBluetoothManager == null || mBluetoothAdapter == null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter != null ? mBluetoothAdapter.isEnabled() : false;
    }

    public static synchronized JstBluetoothManager getInstance(Context context) {
        if (mManager == null) {
            synchronized (JstBluetoothManager.class) {
                if (mManager == null) {
                    mManager = new JstBluetoothManager(context.getApplicationContext());
                }
            }
        }
        return mManager;
    }

    public boolean isBTOpen() {
        boolean isOpen = false;
        if (checkBluetoothObj()) {
            isOpen = mBluetoothAdapter.isEnabled();
        }
        return isOpen;
    }

    public void releaseResources() {
        if (mLogicHandler != null) {
            mLogicHandler.removeCallbacksAndMessages(null);
            mLogicHandler = null;
        }
        if (mUIHandler != null) {
            mUIHandler.removeCallbacksAndMessages(null);
            mUIHandler = null;
        }
    }

    /**
     * Does nothing when Bluetooth is off or absent. The same callback instance must later be
     * passed to stopBluetooth to end this scan.
     */
    public void startBluetooth(ScanCallback callback) {
        if (checkBluetoothObj()) {
            mBluetoothAdapter.getBluetoothLeScanner().startScan(callback);
        }
    }

    public void stopBluetooth(ScanCallback callback) {
        if (checkBluetoothObj()) {
            mBluetoothAdapter.getBluetoothLeScanner().stopScan(callback);
        }
    }

    protected void handleUiMessage(Message msg) {
    }

    protected void handleLogicMessage(Message msg) {
    }

    interface Callback2UI {
        void callbackResult();
    }
}
