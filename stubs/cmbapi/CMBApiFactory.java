// Stand-in for cmbapi.CMBApiFactory of the China Merchants Bank payment SDK (not served by any
// registry here). The bank's app is looked for on the device; a request is not sent anywhere: the
// bank's cashier can't be had here, so nothing is ever paid through it.
package cmbapi;

import android.app.Activity;
import android.content.pm.PackageManager;

public class CMBApiFactory {

    /** The bank's app. */
    private static final String CMB_APP_PACKAGE = "cmb.pb";

    private static CMBApi api;

    public static CMBApi createCMBAPI(final Activity activity, String appId) {
        api = new CMBApi() {
            @Override
            public boolean isCMBAppInstalled() {
                try {
                    activity.getPackageManager().getPackageInfo(CMB_APP_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void sendReq(CMBRequest request) {
            }
        };
        return api;
    }

    public static void destroyCMBAPI() {
        api = null;
    }
}
