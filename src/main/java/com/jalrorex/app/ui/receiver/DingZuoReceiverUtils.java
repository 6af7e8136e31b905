/*
 * Registers a broadcast receiver for DING_ZUO_ACTION on the supplied Context and hands accepted
 * broadcasts, with their Intent, to an onDingZuoReceiveListener. The constructor saves its three
 * arguments and then calls init. init registers only when the action string equals
 * DING_ZUO_ACTION. A broadcast passes only if its boolean extra dingZuoSuccess is true. The caller
 * must unregister the instance returned by getDingZuoReceiver.
 */
package com.jalrorex.app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * Description ：订座广播工具类
 */
public class DingZuoReceiverUtils {
    public static final String DING_ZUO_ACTION = "com.wuxi.company.dingzuo";

    private Context mContext;
    /**
     * Null until registerDingZuoReceiver runs.
     */
    private DingZuoReceiver dingZuoReceiver;
    private String mAction;
    private onDingZuoReceiveListener mListener;


    public DingZuoReceiverUtils(Context context,String action,onDingZuoReceiveListener listener) {
        mContext = context;
        mAction = action;
        mListener = listener;
        init();
    }

    /**
     * An empty, null or non-matching action leaves nothing registered and no error is raised.
     */
    private void init(){
        if (!TextUtils.isEmpty(mAction)) {
            if(mAction.equals(DING_ZUO_ACTION)){
                registerDingZuoReceiver();
            }
        }
    }

    private void registerDingZuoReceiver() {
        dingZuoReceiver = new DingZuoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DING_ZUO_ACTION);
        mContext.registerReceiver(dingZuoReceiver, filter);
    }

    /**
     * Returns null if init did not register, so guard it before calling unregisterReceiver.
     */
    public DingZuoReceiver getDingZuoReceiver(){
        return dingZuoReceiver;
    }

    public class DingZuoReceiver extends BroadcastReceiver {
        private DingZuoReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            if (DING_ZUO_ACTION.equals(intent.getAction())) {
                // Broadcasts without dingZuoSuccess, or with it set to false, are dropped here.
                boolean isRefresh = intent.getBooleanExtra("dingZuoSuccess", false);
                 if(isRefresh){
                      if(null != mListener){
                          // A null listener makes matching broadcasts a no-op.
                          mListener.onDingZuoReceive(intent);
                      }
                 }
            }
        }
    }


    /**
     * Receives the full Intent so implementations can read extras beyond the success flag.
     */
    public interface onDingZuoReceiveListener{
        void onDingZuoReceive(Intent intent);
    }

}
