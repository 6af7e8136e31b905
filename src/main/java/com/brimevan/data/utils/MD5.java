/*
 * Static forwarder: MD5Encode returns whatever com.jalrorex.data.utils.MD5.MD5Encode returns for
 * the same input.
 */
package com.brimevan.data.utils;

/**
 * Same as com.jalrorex.data.utils.MD5.
 */
public final class MD5 {

    private MD5() {
    }

    public static String MD5Encode(String origin) {
        return com.jalrorex.data.utils.MD5.MD5Encode(origin);
    }
}
