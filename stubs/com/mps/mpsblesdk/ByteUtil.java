// Stand-in for com.mps.mpsblesdk.ByteUtil of the MPS bluetooth card-reader SDK (not served by any
// registry here).
package com.mps.mpsblesdk;

public class ByteUtil {

    /** "00A4" -> {0x00, (byte) 0xA4}; spaces are ignored. */
    public static byte[] hexStringToByteArray(String hex) {
        String s = hex.replace(" ", "");
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
