/*
 * AES helpers with Base64 text on the outside. encrypt and decrypt use the raw bytes of the key
 * string with ECB mode and PKCS5 padding. decryptCbc takes the ciphertext, key and IV all as
 * Base64 and uses CBC mode. All three catch every exception, print it and return an empty string.
 * A private pair of helpers pads text to a multiple of 16 bytes with a "$" marker and later strips
 * that marker.
 */
package com.jalrorex.app.card.orginal.util.tool;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes加解密
 */
public class AesEncyUtils {
    // AES_密钥
    public static final String AES_KEY = "1111111111111111";
    /**
     * Charset used both when turning plaintext into bytes and when turning decrypted bytes back
     * into a String.
     */
    private static final String CODE_TYPE = "UTF-8";
    /**
     * Position i in this table is the symbol that encodes a pad count in completionCodeFor16Bytes
     * and is looked up again in resumeCodeOf16Bytes.
     */
    private static final String[] consult = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G"};
    private static final String VIPARA = "1234567876543210";
    // AES_加密类型
    private static final String AES_TYPE = "AES/ECB/PKCS5Padding";


    /**
     * 下面几个方法用于解决16字节的倍数的问题
     */
    private static String addStr(int num) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < num; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * Example: a 10-byte UTF-8 string has mod 10, so addCount is 6. The method appends "$", then
     * consult[5], then four "0" characters, which is 6 ASCII bytes and brings the total to 16.
     */
    private static String completionCodeFor16Bytes(String content) throws UnsupportedEncodingException {
        int mod = content.getBytes(CODE_TYPE).length % 16;
        if (mod != 0) {
            StringBuffer strbuf = new StringBuffer(content);
            int addCount = 16 - mod;
            if (addCount == 1) {
                strbuf.append("$" + consult[15] + addStr(14));
            } else {
                strbuf.append("$" + consult[addCount - 1] + addStr(addCount - 2));
            }
            content = strbuf.toString();
        }
        return content;
    }

    /**
     * Finds the last "$" and maps the character after it back to its table index. If that index is
     * 0, or the character is not in the table, the content is returned unchanged; otherwise
     * everything from the "$" on is cut off and the rest is trimmed.
     */
    private static String resumeCodeOf16Bytes(String content) {

        int index = content.lastIndexOf("$");
        if (index == -1) {
            return content;
        }
        String str = content.substring(index + 1, index + 1 + 1).trim();
        int size = 0;
        for (int i = 0; i < consult.length; i++) {
            if (str.equals(consult[i])) {
                size = i;
            }
        }
        if (size == 0) {
            return content;
        }
        return content.substring(0, index).trim();
    }

    /**
     * AES加密
     */
    public static String encrypt(String content, String keyStr) {
        try {

            IvParameterSpec zeroIv = new IvParameterSpec(VIPARA.getBytes());

            // The key string's bytes are used directly, so they must be 16, 24 or 32 bytes long.
            // Any other length makes init throw, and the method returns "".
            SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "AES");

            //"算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance(AES_TYPE);

            cipher.init(Cipher.ENCRYPT_MODE, key);

            //此处使用BASE64做转码。
            return Base64.encodeToString(cipher.doFinal(content.getBytes(CODE_TYPE)), Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * AES解密
     */
    public static String decrypt(String contentBase64, String keyStr) {
        try {
            //此处使用BASE64做转码。
            byte[] content = Base64.decode(contentBase64, Base64.DEFAULT);

            IvParameterSpec zeroIv = new IvParameterSpec(VIPARA.getBytes());

            SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "AES");

            //"算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance(AES_TYPE);

            cipher.init(Cipher.DECRYPT_MODE, key);

            // Returns "" on a wrong key, bad padding or invalid Base64, exactly as it does for an
            // empty plaintext.
            return new String(cipher.doFinal(content), CODE_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * AES解密
     */
    public static String decryptCbc(String contentBase64, String keyStr, String ivBase64) {
        try {
            //此处使用BASE64做转码。
            byte[] content = Base64.decode(contentBase64, Base64.DEFAULT);

            // The IV must decode to 16 bytes, or init fails and "" is returned.
            IvParameterSpec ivSpec = new IvParameterSpec(Base64.decode(ivBase64, Base64.DEFAULT));

            // Unlike encrypt and decrypt, the key here is Base64-decoded, not taken as raw string
            // bytes.
            SecretKeySpec key = new SecretKeySpec(Base64.decode(keyStr, Base64.DEFAULT), "AES");


            AlgorithmParameters algorithmParameters = AlgorithmParameters.getInstance("AES");
            algorithmParameters.init(ivSpec);

            //"算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.DECRYPT_MODE, key, algorithmParameters);

            return new String(cipher.doFinal(content), CODE_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 测试
     */
    private static void test(String message) throws UnsupportedEncodingException {

        int len = message.getBytes(CODE_TYPE).length;

        // 加密
        String text = AesEncyUtils.encrypt(message, AES_KEY);
        String text1 = new String(text);
        // 解密
        String results = AesEncyUtils.decrypt(text, AES_KEY);
        String text2 = new String(results);
    }

    public static void main(String[] args) throws Exception {
        test("123456789");
    }
}
