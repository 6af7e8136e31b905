/*
 * Dialog click handler that, whichever button was pressed, asks the PayManager singleton to pay
 * its last order again through the same channel.
 */
package com.syrifen.pay;

import android.content.DialogInterface;

class RepayClickListener implements DialogInterface.OnClickListener {
    final PayCancelTask task;

    RepayClickListener(PayCancelTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayManager.getInstance().retry();
    }
}
