/*
 * Registers a broadcast receiver for BAO_MING_ACTION on the given Context and passes each accepted
 * broadcast, as the whole Intent, to a listener. Construction stores the context, action and
 * listener, then init registers only when the action equals BAO_MING_ACTION. A broadcast is
 * delivered only when its boolean extra baoMingSuccess is true. Unregistering is left to the
 * caller through getBaoMingReceiver.
 */
package com.jalrorex.app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * Description ：报名广播工具类
 */
public class BaoMngReceiverUtils {
    public static final String BAO_MING_ACTION = "com.wuxi.baoMing";

    private Context mContext;
    /**
     * Stays null unless init performed the registration.
     */
    private BaoMingReceiver baoMingReceiver;
    private String mAction;
    private onReceiveListener mListener;


    public BaoMngReceiverUtils(Context context, String action, onReceiveListener listener) {
        mContext = context;
        mAction = action;
        mListener = listener;
        init();
    }

    /**
     * A null or empty action, or any string other than BAO_MING_ACTION, skips registration without
     * any error.
     */
    private void init() {
        if (!TextUtils.isEmpty(mAction)) {
            if (mAction.equals(BAO_MING_ACTION)) {
                registerBaoMingReceiver();
            }
        }
    }

    private void registerBaoMingReceiver() {
        baoMingReceiver = new BaoMingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BAO_MING_ACTION);
        mContext.registerReceiver(baoMingReceiver, filter);
    }

    /**
     * Can return null; see init.
     */
    public BaoMingReceiver getBaoMingReceiver() {
        return baoMingReceiver;
    }

    public class BaoMingReceiver extends BroadcastReceiver {

        private BaoMingReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BAO_MING_ACTION.equals(intent.getAction())) {
                // A missing extra defaults to false, so senders must put baoMingSuccess=true or
                // the listener is never called.
                boolean isRefresh = intent.getBooleanExtra("baoMingSuccess", false);
                if (isRefresh) {
                    if (null != mListener) {
                        // The Intent is handed over as received so the listener can read any
                        // further extras from it.
                        mListener.onBaoMingReceive(intent);
                    }
                }
            }
        }
    }


    public interface onReceiveListener {
        void onBaoMingReceive(Intent intent);
    }

}
