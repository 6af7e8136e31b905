/*
 * Shows a "payment cancelled" dialog on the channel's activity. "Pay again" goes to
 * RepayClickListener and "cancel" goes to CancelClickListener; post this task to the UI thread.
 */
package com.syrifen.pay;

import android.app.AlertDialog;

class PayCancelTask implements Runnable {
    final PayChannel channel;

    PayCancelTask(PayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(channel.activity);
        builder.setTitle("支付取消");
        builder.setPositiveButton("重新支付", new RepayClickListener(this));
        builder.setNegativeButton("取消", new CancelClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
