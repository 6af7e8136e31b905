/*
 * Handles a tap on the authorize button by reading the shared session parameter map. Only when the
 * first agreement flag is set and a cityId is present does it ask the activity to authorize the
 * card; otherwise it shows a short toast.
 */
package com.syrifen.qrcodesdk;

import android.view.View;
import android.widget.Toast;

import com.syrifen.pay.MetroSession;

import java.util.Map;

class AuthorizeClickListener implements View.OnClickListener {
    final QrcodeActivity activity;
    /**
     * The array reference is stored rather than copied, so the caller's later changes to element 0
     * are what the click sees.
     */
    final boolean[] agreedFlags;
    AuthorizeClickListener(QrcodeActivity activity, boolean[] checked) {
        this.activity = activity;
        this.agreedFlags = checked;
    }

    @Override
    public void onClick(View view) {
        Map<String, Object> userDetailMap = MetroSession.getInstance().getParams();

        if(agreedFlags[0]) {
            if(userDetailMap.get("cityId") != null) {
                // String.valueOf also turns a non-string value, such as Integer 110, into "110".
                String cityId = String.valueOf(userDetailMap.get("cityId"));
                activity.authorizeCard(cityId);
            } else {
                Toast.makeText(activity, "无法获得cityId!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "请先选择授权协议！", Toast.LENGTH_SHORT).show();
        }
    }
}
