/*
 * Computes the MD5 digest of a String's UTF-8 bytes and writes it out as lower-case hex.
 * parseStrToMd5L32 simply calls MD5Encode.
 */
package com.jalrorex.data.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（用于请求签名）
 */
public final class MD5 {

    /**
     * This table maps each 4-bit value from 0 to 15 to one hex character.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    /**
     * @return the MD5 of the UTF-8 bytes of origin as 32 lower-case hex digits
     */
    public static String MD5Encode(String origin) {
        try {
            // A null origin throws NullPointerException at getBytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8"));
            // A 16-byte MD5 digest needs two characters per byte, giving 32 characters.
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // For byte 0xAB, which is -85, the shift by 4 gives -6 and & 0x0f gives 10, which
                // is 'a'. The low nibble, 0xB, gives 'b'.
                hex[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both checked exceptions are rethrown unchecked. Java platforms are required to
            // provide MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 32 位小写 MD5
     */
    public static String parseStrToMd5L32(String str) {
        return MD5Encode(str);
    }
}
