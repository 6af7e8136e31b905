/*
 * Calls the Alipay SDK's blocking pay method off the main thread and hands the raw result string
 * to the channel's handler as a message.
 */
package com.syrifen.pay;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
    final AlipayChannel channel;
    final String urlParams;

    AlipayPayTask(AlipayChannel channel, String urlParams) {
        this.channel = channel;
        this.urlParams = urlParams;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(channel.activity);
        String result = alipay.pay(urlParams, true);

        Log.i("payInfo=======", urlParams);
        Message msg = new Message();
        // Must match the case in AlipayResultHandler; messages with any other value are ignored
        // there.
        msg.what = 1;
        msg.obj = result;
        channel.handler.sendMessage(msg);
    }
}
