// Stand-in for com.baidu.navisdk.util.SysOSAPI of the Baidu navigation SDK (not served by any
// registry here): the activity the navigation SDK was started from. The app never starts that
// SDK, so it stays null, as it would there.
package com.baidu.navisdk.util;

import android.app.Activity;

public class SysOSAPI {

    public static Activity mActivity;
}
