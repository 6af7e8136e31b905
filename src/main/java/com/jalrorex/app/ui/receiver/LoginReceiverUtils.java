/*
 * Registers a broadcast receiver for LOGIN_ACTION on the given Context and forwards each matching
 * Intent to an onLoginReceiveListener. The constructor keeps its arguments and calls init. init
 * registers only when the action equals LOGIN_ACTION. No extras are required for delivery. The
 * caller unregisters the instance from getLoginReceiver when finished.
 */
package com.jalrorex.app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * Description ：登录广播工具类
 */
public class LoginReceiverUtils {
    public static final String LOGIN_ACTION = "com.wuxi.login";

    private Context mContext;
    private LoginReceiver loginReceiver;
    private String mAction;
    private onLoginReceiveListener mListener;


    public LoginReceiverUtils(Context context, String action, onLoginReceiveListener listener) {
        mContext = context;
        mAction = action;
        mListener = listener;
        init();
    }

    private void init() {
        if (!TextUtils.isEmpty(mAction)) {
            if (mAction.equals(LOGIN_ACTION)) {
                // registerDingZuoReceiver here creates a LoginReceiver filtered on LOGIN_ACTION
                // and registers it on mContext.
                registerDingZuoReceiver();
            }
        }
    }

    private void registerDingZuoReceiver() {
        loginReceiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGIN_ACTION);
        mContext.registerReceiver(loginReceiver, filter);
    }

    /**
     * Null if the constructor's action was empty or not LOGIN_ACTION.
     */
    public LoginReceiver getLoginReceiver() {
        return loginReceiver;
    }

    public class LoginReceiver extends BroadcastReceiver {
        private LoginReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action is checked, and a null listener silently drops the broadcast.
            if (LOGIN_ACTION.equals(intent.getAction())) {
                if (null != mListener) {
                    mListener.onLoginReceive(intent);
                }
            }
        }
    }


    public interface onLoginReceiveListener {
        void onLoginReceive(Intent intent);
    }

}
