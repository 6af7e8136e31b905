// Stand-in for com.tencent.tauth.Tencent of the QQ Connect SDK (not served by any registry here).
// Joining a QQ group hands the group key to the QQ app through its URL scheme; without an app
// that takes it (QQ not installed, as here) it answers false.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean joinQQGroup(Activity activity, String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=" + Uri.encode("k=" + key)));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
