/*
 * Shows a payment failure dialog on the channel's activity, run through webView.post; retry goes
 * to RetryClickListener and cancel to WebBackClickListener, both given this task.
 */
package com.syrifen.pay;

import android.app.AlertDialog;

class PayFailDialog implements Runnable {
    final PayChannel channel;

    PayFailDialog(PayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        AlertDialog.Builder ib = new AlertDialog.Builder(channel.activity);
        ib.setTitle("支付失败");
        ib.setPositiveButton("重新支付", new RetryClickListener(this));
        ib.setNegativeButton("取消", new WebBackClickListener(this));
        AlertDialog ad = ib.create();
        ad.show();
    }
}
