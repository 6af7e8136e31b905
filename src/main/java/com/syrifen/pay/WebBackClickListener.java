/*
 * Dialog button handler for the payment-failure dialog. It goes back one page in the channel's web
 * view if there is history, and otherwise sends a back press to the channel's activity.
 */
package com.syrifen.pay;

import android.content.DialogInterface;
import android.util.Log;

class WebBackClickListener implements DialogInterface.OnClickListener {

    final PayFailDialog task;

    WebBackClickListener(PayFailDialog task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (task.channel.webView.canGoBack()){
            task.channel.webView.goBack();
            Log.i("PayChannel", " webView.goBack()" );
        }else {
            task.channel.activity.onBackPressed();
        }
    }
}
