/*
 * Positive-button listener for the alert dialog: when clicked, it reads the owning AlertPlugin's
 * callback at that moment and, if one is set, answers the web page with {"result":true}.
 */
package com.syrifen.pay;

import android.content.DialogInterface;

import com.syrifen.jsbridge.CallBackFunction;

class AlertOkListener implements DialogInterface.OnClickListener{
    final AlertPlugin owner;
    AlertOkListener(AlertPlugin alertPlugin){
        owner = alertPlugin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        CallBackFunction callBackFunction = owner.mCallBackFunction;
        if(callBackFunction!=null){
            callBackFunction.onCallBack("{\"result\":true}");
        }
    }
}
