/*
 * Opens the protocol page in WuxiWebViewActivity on click, choosing the page address from
 * QrCodeSdk.evn for the SIT or PRD environment.
 */
package com.syrifen.qrcodesdk;

import android.content.Intent;
import android.view.View;

class ProtocolClickListener implements View.OnClickListener {

    final QrcodeActivity activity;

    ProtocolClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WuxiWebViewActivity.class);
        if (QrCodeSdk.evn == QrCodeSdk.SIT) {
            intent.putExtra("url", "https://static.transitcard.example/sit/app/wx/v5.2.12/h5/protocol/320200/protocol.htm");
        } else if (QrCodeSdk.evn == QrCodeSdk.PRD) {
            intent.putExtra("url", "https://static.transitcard.example/app/wx/v5.2.13/h5/protocol/320200/protocol.htm");
        }
        // If evn is neither SIT nor PRD, no url extra is set. The activity still starts, and
        // WuxiWebViewActivity skips loading an empty url, so it shows a blank page.
        activity.startActivity(intent);
    }

}
