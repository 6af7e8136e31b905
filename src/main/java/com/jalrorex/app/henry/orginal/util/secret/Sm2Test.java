/*
 * Runs manual checks of Sm2DemoUtils that print to standard output. testGenKey prints an
 * uncompressed key pair, and testSign signs a fixed Base64 payload and prints the result.
 */
package com.jalrorex.app.henry.orginal.util.secret;

import java.util.Map;

public class Sm2Test {

    /**
     * Uses the same padding as Sm2DemoUtils: adding 0x100 and dropping the first character gives
     * two hex digits per byte.
     */
    private static String getHexString(byte[] b, boolean upperCase) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String h = Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
            ret += h;
        }
        if (upperCase) {
            ret = ret.toUpperCase();
        }
        return ret;
    }

    public static void testGenKey() {
        // Passing false asks for the uncompressed public key encoding.
        Map<String, String> map = Sm2DemoUtils.genKeyMap(false);
        System.out.println("privateKey:" + map.get("privateKey"));
        System.out.println("publicKey:" + map.get("publicKey"));
    }

    public static void testSign() {
        String privateKey = "YOUR_SM2_PRIVATE_KEY_HEX";
        String data = "gAFpJAEBAAACEgEnMCASJRgHBQQEACEDzL+EnS/HhSfoivJeHFT677TcZYfKkPZeT7h5tFL6Z/NlClMikHqsMEy99XO6qu44yzxBbC/x/zjp594/LDyP/2o23kSLkHjEtMMA+2ethnBXuFQ3+rpQIxa3tkZsxxE0MzIwMjAwMDAwMDAwMDA1MZFgZwInFVJFhv8BJzAgAScwIAEAUAAD9qOyGJodF4/TdhChVM1zkSL3+oNa1HPX13N8/DnotRpfzhGjAP8gMDEwMTI3MzAyMDAxMDAwMDAwMDAwMDAwMDAwMDAwMDAVahc6iDigoLbjM9+xfWS92bsttNj6E0vAVZDWpk2sKscCgJ2OTJo9b0YFo1Gr1OdoqsQPydISm/NrukirekkYHQ==";

        // The output is the payload hex, then the timestamp, then "04" and the signature. It
        // changes every second because of the timestamp.
        String signData = Sm2DemoUtils.sm2Sign(privateKey, data);

        String ret = signData;

        System.out.println("生成二维码" + ret);
    }
}
