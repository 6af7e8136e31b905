/*
 * Hex formatting for part of a byte array.
 */
package com.obrinor.jsykt.utils;

/**
 * 字节工具
 */
public class ByteUtil {

    /**
     * 从 offset 起 length 个字节的大写十六进制
     */
    public static String toString(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        // There is no bounds check, so offset + length past the array throws. For example, {0x0A,
        // (byte) 0xFF}, 0, 2 gives "0AFF", and length 0 gives an empty string.
        for (int i = offset; i < offset + length; i++) {
            sb.append(String.format("%02X", bytes[i]));
        }
        return sb.toString();
    }
}
