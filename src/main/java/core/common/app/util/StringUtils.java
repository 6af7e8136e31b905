/*
 * True when a string is neither null nor empty; TextUtils counts null as empty.
 */
package core.common.app.util;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }
}
