package com.sydeNia.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sydeNia.Vfuchong.RechargeCallBack;

public class DialogHelper {

    /**
     * Shows msg; its button hands code to the callback.
     */
    public void showDialog(Activity activity, String msg, final int code, final RechargeCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onCode(code);
                        }
                    }
                })
                .show();
    }
}
