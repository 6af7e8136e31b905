/*
 * SM2 key generation and signing over hex strings. genKeyMap makes a key pair through Sm2Par.
 * sm2Sign, sm2SignData and genMetroSign convert their input to bytes and call signSM2, which
 * hashes Z (from USER_ID and the public key) plus the data with SM3 and signs through SM2Factory.
 * Every hex input must have an even digit count or hexToByte throws. genMetroSign also wraps the
 * signature in a frame with a CRC from CRC16Util.
 */
package com.jalrorex.app.card.orginal.util.secret;

import android.util.Base64;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

public class Sm2DemoUtils {
    public static String USER_ID = "1234567812345678";

    /**
     * Gives lower-case hex with a zero pad, so each byte yields two digits; a null array throws
     * IllegalArgumentException.
     */
    private static String byteToHex(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException(
                    "Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = (Integer.toHexString(b[n] & 0xFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        return hs.toLowerCase();
    }

    /**
     * 生成签名密钥
     */
    public static Map<String, String> genKeyMap(boolean isPub33) {
        Map<String, String> map = new HashMap<>();
        try {
            Sm2Par par = Sm2Par.Instance();
            AsymmetricCipherKeyPair keyPair;
            // toByteArray is minimal two's complement, so 32 bytes means a high byte from 01 to
            // 7F. That keeps d positive when signSM2 reads it back with new BigInteger, and gives
            // a 64-digit hex key.
            do {
                keyPair = par.ecc_key_pair_generator.generateKeyPair();
            } while (((ECPrivateKeyParameters) keyPair.getPrivate()).getD().toByteArray().length != 32);
            //重新生成直到私钥d的字节长度为32
            ECPrivateKeyParameters ecPrivateKeyParameters = (ECPrivateKeyParameters) keyPair.getPrivate();
            ECPublicKeyParameters ecPublicKeyParameters = (ECPublicKeyParameters) keyPair.getPublic();
            BigInteger privatekey = ecPrivateKeyParameters.getD();
            ECPoint ecpoint = ecPublicKeyParameters.getQ();

            // true gives the 33-byte compressed point, false the 65-byte uncompressed one.
            byte[] publicKey = ecpoint.getEncoded(isPub33);

            map.put("privateKey", getHexString(privatekey.toByteArray(), true));//私钥
            map.put("publicKey", getHexString(publicKey));//公钥
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the trace is printed and an empty map is returned, so callers must
        // check for both keys.
        return map;
    }

    /**
     * 地铁支付签名
     *
     * @param head
     * @param priKey
     * @param data
     * @return
     */
    public static String genMetroSign(String head, String priKey, String data) {
        try {
            // Example: data "AB" becomes "4142". The body is then 2+12+4+4 = 22 hex chars, so the
            // length is 11 bytes, written as "0b".
            data = Hex.toHexString(data.getBytes("UTF-8"));
            String random = "00";
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            data = random + dateFormat.format(new Date()) + "0000" + data;
            // Counts the bytes (hex digits / 2) of the body only; the trailing suffix added below
            // is not counted. An odd digit count is padded, e.g. 300 bytes gives "12c", sent as
            // "012c".
            String length = Integer.toHexString(data.length() / 2);
            if (length.length() % 2 != 0) {
                length = "0" + length;
            }
            data = length + data + "06000000000000";
            // The signature covers the length prefix, body and suffix, and is appended after "40".
            String singData = sm2SignData(priKey, data);
            String signmsg = data + "40" + singData;
            String newHead = head + signmsg;
            String crc = CRC16Util.ccData(newHead);
            // Adds one leading zero, so a three-digit CRC such as "abc" becomes "0abc".
            if (crc.length() < 4) {
                crc = "0" + crc;
            }
            String end = "4454";
            String returnMsg = "57580101" + newHead + crc + end;

            return returnMsg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as bad hex in priKey, is printed and null is returned.
        return null;
    }

    private static String getHexString(byte[] b) {
        return getHexString(b, true);
    }

    /**
     * Reads two hex digits per byte, e.g. "0AFF" gives {0x0A, (byte) 0xFF}. An odd length throws
     * IllegalArgumentException, and a non-hex digit throws NumberFormatException.
     */
    private static byte[] hexToByte(String inHex)
            throws IllegalArgumentException {
        if (inHex.length() % 2 != 0) {
            throw new IllegalArgumentException();
        }
        char[] inHexhars = inHex.toCharArray();
        byte result[] = new byte[inHex.length() / 2];
        for (int i = 0, j = 0; j < inHex.length(); i++, j += 2) {
            int newByte = Integer.parseInt("" + inHexhars[j] + inHexhars[j + 1], 16) & 0xFF;
            result[i] = new Integer(newByte).byteValue();
        }
        return result;
    }

    /**
     * SM2 签名
     */
    private static String signSM2(byte[] bPriDgtKey, byte[] bSrcData) {
        SM2Factory sm2Factory = SM2Factory.getInstance();

        BigInteger d = new BigInteger(bPriDgtKey);
        ECPoint pubKey = sm2Factory.ecc_point_g.multiply(d);

        SM3Digest sm3 = new SM3Digest();

        // Z goes into SM3 before the message, so changing USER_ID or the key changes every digest
        // and signature.
        byte[] z = sm2Factory.sm2GetZ(USER_ID.getBytes(), pubKey);
        sm3.update(z, 0, z.length);

        sm3.update(bSrcData, 0, bSrcData.length);

        byte[] md = new byte[32];
        sm3.doFinal(md, 0);
        SM2Result sm2Result = new SM2Result();
        sm2Factory.sm2Sign(md, d, pubKey, sm2Result);

        ASN1Integer asn1R = new ASN1Integer(sm2Result.r);
        ASN1Integer asn1S = new ASN1Integer(sm2Result.s);
        ASN1EncodableVector v2 = new ASN1EncodableVector();
        v2.add(asn1R);
        v2.add(asn1S);
        DERSequence result = new DERSequence(v2);
        // Returns r then s as upper-case hex, 64 digits each, so the code stays whole bytes.
        return String.format("%064X%064X", sm2Result.r, sm2Result.s);
    }

    /**
     * 园区一卡通SM2签名
     */
    public static String sm2Sign(String priKey, String bankCard) {

        byte[] srcData = android.util.Base64.decode(bankCard, android.util.Base64.DEFAULT);
        byte[] bPriDgtKey = hexToByte(priKey);
        String data = getHexString(srcData, true);//bankCard base64

        // Seconds since the epoch as hex, cut to int. hexToByte below needs an even digit count,
        // e.g. 255 gives "FF" but 15 gives "F", which would throw.
        String timeStamp = Integer.toHexString((int) (System.currentTimeMillis() / 1000));
        timeStamp = timeStamp.toUpperCase();
        //取当前系统时间

        byte[] bSrcData = hexToByte(data.concat(timeStamp));
        //取卡片信息签名值 参数为byte格式
        String strData = signSM2(bPriDgtKey, bSrcData);

        // Output is card hex, timestamp hex, "04", then the 128-digit r and s over the card and
        // timestamp bytes.
        String finalData = data.concat(timeStamp).concat("04").concat(strData);

        return finalData;
    }

    /**
     * 园区二维码SM2
     *
     * @param priKey
     * @param data
     * @return
     */
    public static String sm2SignData(String priKey, String data) {
        byte[] bPriDgtKey = hexToByte(priKey);

        byte[] bSrcData = hexToByte(data);
        //取卡片信息签名值 参数为byte格式
        String strData = signSM2(bPriDgtKey, bSrcData);
        return strData;
    }

    private static String getHexString(byte[] b, boolean Case) {
        String ret = "";// 16进制转换后的字符串存放处
        String stmp = "";// 16进制转换时的临时变量
        for (int n = 0; n < b.length; n++) {
            // Adding 0x100 forces three hex digits so substring(1) keeps two: byte -1 gives "1ff"
            // then "ff", byte 5 gives "105" then "05".
            stmp = Integer.toString((b[n] & 0xff) + 0x100, 16);
            ret += stmp.substring(1);

        }
        if (Case) {
            ret = ret.toUpperCase();
        }
        return ret;
    }
}
