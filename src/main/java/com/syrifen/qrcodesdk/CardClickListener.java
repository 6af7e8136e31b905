package com.syrifen.qrcodesdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Dials the service number shown in the card's failure tip.
 */
class CardClickListener implements View.OnClickListener {

    final QrcodeActivity activity;

    CardClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.cardNumber)));
    }
}
