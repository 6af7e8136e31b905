// Stand-in for com.secneo.ccbFa.Helper, an app-hardening shell that the bank (CCB) SDK ships (not
// served by any registry here). There is nothing to unpack here, so install does nothing.
package com.secneo.ccbFa;

import android.app.Application;

public class Helper {

    public static void install(Application application) {
    }
}
