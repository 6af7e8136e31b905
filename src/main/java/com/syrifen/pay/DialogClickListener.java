/*
 * A dialog click listener that cancels the current payment through PayManager whichever button is
 * pressed; the PayCancelTask owner is stored but onClick never reads it.
 */
package com.syrifen.pay;

import android.content.DialogInterface;

class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    final PayCancelTask owner;

    DialogClickListener(PayCancelTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PayManager.getInstance().cancel();
    }
}
