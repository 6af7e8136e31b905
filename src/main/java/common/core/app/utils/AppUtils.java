/*
 * Reads this app's version name from the package manager. An empty string takes the place of a
 * failed lookup.
 */
package common.core.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 本应用的版本名，读不到时为 ""。
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is a checked exception, so it must be caught; the caller then
            // gets "".
            return "";
        }
    }
}
