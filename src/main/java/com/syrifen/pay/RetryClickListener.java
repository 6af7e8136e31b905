/*
 * Dialog button handler that asks the PayManager singleton to retry the payment, whichever button
 * it is attached to.
 */
package com.syrifen.pay;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final PayFailDialog task;

    RetryClickListener(PayFailDialog task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayManager.getInstance().retry();
    }
}
