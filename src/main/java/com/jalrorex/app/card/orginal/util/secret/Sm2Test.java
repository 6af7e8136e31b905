/*
 * Manual checks for Sm2DemoUtils. testGenKey asks genKeyMap for an uncompressed public key, and
 * testSign signs a Base64 card block with a hex private key through sm2Sign. Neither inspects its
 * result.
 */
package com.jalrorex.app.card.orginal.util.secret;

import java.util.Map;

public class Sm2Test {
    /*
        测试SM2签名
     */

    private static String getHexString(byte[] b, boolean Case) {
        String ret = "";// 16进制转换后的字符串存放处
        String stmp = "";// 16进制转换时的临时变量
        for (int n = 0; n < b.length; n++) {
            // Adding 0x100 keeps a leading zero, e.g. byte 10 gives "10a" then "0a".
            stmp = Integer.toString((b[n] & 0xff) + 0x100, 16);
            ret += stmp.substring(1);

        }
        if (Case) {
            ret = ret.toUpperCase();
        }
        return ret;
    }

    public static void testGenKey() {
        Map<String, String> mapKey = Sm2DemoUtils.genKeyMap(false);
    }

    public static void testSign() {
        // sm2Sign passes this through hexToByte, so it must be an even-length hex string.
        String priKey = "YOUR_SM2_PRIVATE_KEY_HEX";//客户端私钥
        String bankCard = "gAFpJAEBAAACEgEnMCASJRgHBQQEACEDzL+EnS/HhSfoivJeHFT677TcZYfKkPZeT7h5tFL6Z/NlClMikHqsMEy99XO6qu44yzxBbC/x/zjp594/LDyP/2o23kSLkHjEtMMA+2ethnBXuFQ3+rpQIxa3tkZsxxE0MzIwMjAwMDAwMDAwMDA1MZFgZwInFVJFhv8BJzAgAScwIAEAUAAD9qOyGJodF4/TdhChVM1zkSL3+oNa1HPX13N8/DnotRpfzhGjAP8gMDEwMTI3MzAyMDAxMDAwMDAwMDAwMDAwMDAwMDAwMDAVahc6iDigoLbjM9+xfWS92bsttNj6E0vAVZDWpk2sKscCgJ2OTJo9b0YFo1Gr1OdoqsQPydISm/NrukirekkYHQ==";

        String sign = Sm2DemoUtils.sm2Sign(priKey, bankCard);
    }

}
