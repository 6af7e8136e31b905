/*
 * Hex conversion in both directions between strings and byte arrays, grouped under the nested Byte
 * class.
 */
package com.obrinor.jsykt.utils;

/**
 * 数据转换工具
 */
public class DataUtil {

    public static class Byte {

        /**
         * "00A4" -> {0x00, (byte) 0xA4}
         */
        public static byte[] hex2byte(String hex) {
            // Two characters make one byte; an odd trailing character is dropped, so "ABC" gives
            // {(byte) 0xAB}.
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                // Non-hex characters make parseInt throw NumberFormatException; lower-case digits
                // are accepted.
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }

        /**
         * 大写十六进制，null 时为 null
         */
        public static String getHex(byte[] bytes) {
            if (bytes == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        }

        /**
         * 以空格分隔字节的十六进制，用于日志
         */
        public static String getShowHex(byte[] bytes) {
            if (bytes == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02X ", b));
            }
            // trim drops the trailing space, so {0x01, 0x02} gives "01 02" and an empty array
            // gives "".
            return sb.toString().trim();
        }
    }
}
