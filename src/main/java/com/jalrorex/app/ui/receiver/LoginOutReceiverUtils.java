/*
 * Registers a broadcast receiver for LOGIN_OUT_ACTION on the supplied Context and calls a listener
 * with the Intent of every matching broadcast. The constructor stores the context, action and
 * listener, then init registers only when the action equals LOGIN_OUT_ACTION. Unlike the other
 * receiver helpers, it requires no boolean extra. The receiver is exposed through
 * getLoginOutReceiver so the owner can unregister it.
 */
package com.jalrorex.app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * Description ：退出登录工具类
 */
public class LoginOutReceiverUtils {
    /**
     * Must match the action used by senders, because the filter accepts only this string.
     */
    public static final String LOGIN_OUT_ACTION = "com.wuxi.login.out";

    private Context mContext;
    private LoginOutReceiver loginOutReceiver;
    private String mAction;
    private onLoginOutReceiveListener mListener;


    public LoginOutReceiverUtils(Context context, String action, onLoginOutReceiveListener listener) {
        mContext = context;
        mAction = action;
        mListener = listener;
        init();
    }

    private void init() {
        // TextUtils.isEmpty treats both null and "" as empty, so neither registers anything.
        if (!TextUtils.isEmpty(mAction)) {
            if (mAction.equals(LOGIN_OUT_ACTION)) {
                registerLoginOutReceiver();
            }
        }
    }

    private void registerLoginOutReceiver() {
        loginOutReceiver = new LoginOutReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGIN_OUT_ACTION);
        mContext.registerReceiver(loginOutReceiver, filter);
    }

    /**
     * Null when no registration happened.
     */
    public LoginOutReceiver getLoginOutReceiver() {
        return loginOutReceiver;
    }

    public class LoginOutReceiver extends BroadcastReceiver {

        private LoginOutReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast with this action reaches the listener, since no extra is checked.
            if (LOGIN_OUT_ACTION.equals(intent.getAction())) {
                if (null != mListener) {
                    // Skipped when the listener passed to the constructor was null.
                    mListener.onLoginOutReceive(intent);
                }
            }
        }
    }


    public interface onLoginOutReceiveListener {
        void onLoginOutReceive(Intent intent);
    }

}
