package com.jalrorex.data.utils.original;

import com.jalrorex.data.utils.MD5;

/**
 * MD5 of a String as lower-case hex.
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    public static String stringToMD5(String string) {
        return MD5.MD5Encode(string);
    }
}
