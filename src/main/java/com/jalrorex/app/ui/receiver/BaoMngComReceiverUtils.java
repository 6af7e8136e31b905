/*
 * Registers a broadcast receiver for DO_ACTION on the given Context and forwards each matching
 * broadcast to a listener callback that takes no arguments. The constructor stores the context,
 * action and listener, then calls init, which registers only when the action equals DO_ACTION.
 * With any other or an empty action, the receiver stays null. Nothing here unregisters, so callers
 * take the receiver from getReceiver and unregister it themselves.
 */
package com.jalrorex.app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * Description ：班车报名广播工具类
 */
public class BaoMngComReceiverUtils {
    /**
     * The same string both selects registration in init and is the only action the receiver's
     * filter accepts.
     */
    public static final String DO_ACTION = "com.wuxi.company.baoMing";

    private Context mContext;
    private BaoMingComReceiver receiver;
    private String mAction;
    /**
     * The inner receiver reads this at delivery time. If it is null, matching broadcasts are
     * ignored.
     */
    private onReceiveListener mListener;


    public BaoMngComReceiverUtils(Context context, String action, onReceiveListener listener) {
        mContext = context;
        mAction = action;
        mListener = listener;
        // init runs last so that the action and listener are already set before the receiver can
        // be registered.
        init();
    }

    private void init() {
        if (!TextUtils.isEmpty(mAction)) {
            if (mAction.equals(DO_ACTION)) {
                registerBaoMingReceiver();
            }
        }
    }

    private void registerBaoMingReceiver() {
        receiver = new BaoMingComReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DO_ACTION);
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * Returns null when the constructor's action was empty or was not DO_ACTION, so check it
     * before passing it to unregisterReceiver.
     */
    public BaoMingComReceiver getReceiver() {
        return receiver;
    }

    public class BaoMingComReceiver extends BroadcastReceiver {

        /**
         * The private constructor means only the outer instance creates it, and as an inner class
         * it reads the outer mListener.
         */
        private BaoMingComReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-checks the action even though the filter admits only DO_ACTION. No extras are
            // read.
            if (DO_ACTION.equals(intent.getAction())) {
                if (null != mListener) {
                    mListener.onBaoMingComReceive();
                }
            }
        }
    }


    public interface onReceiveListener {
        void onBaoMingComReceive();
    }

}
