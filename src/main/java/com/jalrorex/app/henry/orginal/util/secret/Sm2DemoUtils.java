/*
 * Generates SM2 key pairs and makes SM2 signatures as hex strings, using BouncyCastle's SM3 digest
 * with the helpers Sm2Par, SM2Factory and SM2Result. sm2SignData and sm2Sign decode their hex
 * inputs and pass the bytes to signSM2. signSM2 hashes the Z value (built from USER_ID and the
 * public key) together with the data, signs that digest and returns r and s as hex. sm2Sign adds a
 * timestamp to its payload, and genMetroSign builds a length-prefixed record and wraps the signed
 * result in a version, a CRC from CRC16Util and fixed hex framing.
 */
package com.jalrorex.app.henry.orginal.util.secret;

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
    /**
     * 获取sm2私钥和公钥
     * privateKey 私钥
     * publicKey 公钥
     *
     * @param isCompression 公钥是否压缩
     * @return 密钥Map
     */
    public static Map<String, String> genKeyMap(boolean isCompression) {
        Map<String, String> keyMap = new HashMap<String, String>();
        try {
            Sm2Par sm2Par = Sm2Par.Instance();
            AsymmetricCipherKeyPair key;
            // Keys are regenerated until D's two's-complement form is exactly 32 bytes.
            // toByteArray adds a sign byte when the top bit is set, which gives 33 bytes, and
            // drops leading zero bytes. Only keys with a clear top bit and a nonzero first byte
            // are kept, so the private key hex is always 64 digits.
            do {
                key = sm2Par.ecc_key_pair_generator.generateKeyPair();
            } while (((ECPrivateKeyParameters) key.getPrivate()).getD().toByteArray().length != 32);
            ECPrivateKeyParameters ecpriv = (ECPrivateKeyParameters) key.getPrivate();
            ECPublicKeyParameters ecpub = (ECPublicKeyParameters) key.getPublic();
            BigInteger privateKey = ecpriv.getD();
            ECPoint publicKey = ecpub.getQ();

            keyMap.put("privateKey", getHexString(privateKey.toByteArray(), true));
            // In standard point encoding, uncompressed points start with 04 and compressed points
            // start with 02 or 03.
            keyMap.put("publicKey", getHexString(publicKey.getEncoded(isCompression)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyMap;

    }

    /**
     * 字节数组转为十六进制字符串
     *
     * @param buffer 字节数组
     * @return 字符串
     */
    private static String getHexString(byte[] buffer) {
        return getHexString(buffer, true);

    }

    /**
     * 字节数组转为十六进制字符串
     *
     * @param b 字节数组
     * @param upperCase 是否转为大写
     * @return 字符串
     */
    private static String getHexString(byte[] b, boolean upperCase) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1. For
            // example, byte 0x0A becomes "10a" and then "0a", so every byte gives two digits.
            String h = Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
            ret += h;
        }
        if (upperCase) {
            ret = ret.toUpperCase();
        }
        return ret;
    }

    /**
     * 十六进制转换字节数组
     *
     * @param hexStr 十六进制
     * @return 字节数组
     * @throws IllegalArgumentException
     */
    private static byte[] hexToByte(String hexStr) throws IllegalArgumentException {
        byte[] bytes;
        // An odd length is rejected here, and a non-hex pair makes parseInt throw. An empty string
        // yields an empty array.
        if (hexStr.length() % 2 != 0) {
            throw new IllegalArgumentException();
        }
        int len = hexStr.length();
        char[] hexChars = hexStr.toCharArray();
        bytes = new byte[hexStr.length() / 2];
        for (int i = 0, j = 0; i < len; i += 2) {
            String hex = hexChars[i] + "" + hexChars[i + 1];
            int in = Integer.parseInt(hex, 16) & 0xff;
            Integer b = new Integer(in);
            bytes[j++] = b.byteValue();
        }

        return bytes;
    }

    private static String byteToHex(byte[] b) {
        if (b == null)
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        String hs = "";
        String stmp;
        for (int n = 0; n < b.length; n++) {
            // toHexString gives one digit for values below 16, so a "0" is added to keep two
            // digits per byte.
            stmp = Integer.toHexString(b[n] & 0XFF);
            hs = hs + ((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return hs.toLowerCase();
    }

    /**
     * Feeds the Z value in signSM2, so a verifier must use the same ID for signatures to check.
     */
    public static String USER_ID = "1234567812345678";

    private static String signSM2(byte[] prik, byte[] data) {
        SM2Factory sm2Factory = SM2Factory.getInstance();
        // The bytes are read as a signed two's-complement number. Keys from genKeyMap have the top
        // bit clear, so they read as positive.
        BigInteger userD = new BigInteger(prik);
        // The public key is recomputed as D times the base point instead of being passed in.
        ECPoint userPub = sm2Factory.ecc_point_g.multiply(userD);
        SM3Digest sm3 = new SM3Digest();
        byte[] z = sm2Factory.sm2GetZ(USER_ID.getBytes(), userPub);

        // Z is hashed before the message, which is the SM2 signing rule.
        sm3.update(z, 0, z.length);
        sm3.update(data, 0, data.length);

        byte[] md = new byte[32];
        sm3.doFinal(md, 0);

        SM2Result sm2Result = new SM2Result();
        sm2Factory.sm2Sign(md, userD, userPub, sm2Result);

        ASN1Integer d_r = new ASN1Integer(sm2Result.r);
        ASN1Integer d_s = new ASN1Integer(sm2Result.s);
        ASN1EncodableVector v2 = new ASN1EncodableVector();
        v2.add(d_r);
        v2.add(d_s);
        DERSequence sign = new DERSequence(v2);

        // r and s are joined as uppercase hex, 64 digits each, so the code stays whole bytes.
        return String.format("%064X%064X", sm2Result.r, sm2Result.s);
    }

    /**
     * 数据签名，一次性签名
     *
     * @param sm2PriK 16进制私钥
     * @param data    原始数据
     * @return 返回 sign(data)
     */
    public static String sm2SignData(String sm2PriK, String data) {
        // Both arguments must be even-length hex, because each is decoded by hexToByte.
        return signSM2(hexToByte(sm2PriK), hexToByte(data));
    }

    /**
     * 数据签名，一次性签名
     *
     * @param sm2PriK 16进制私钥
     * @param data    Base64数据
     * @return 返回 data:TimeStamp:04:Sign(data+TimeStamp)
     */
    public static String sm2Sign(String sm2PriK, String data) {
        // Decoded bytes become uppercase hex.
        String source = getHexString(Base64.decode(data, Base64.DEFAULT));
        // The Unix time in seconds is cast to int and written as hex. For example, 1700000000
        // gives "6553F100", eight digits, so the joined hex stays even-length.
        String timestamp = Integer.toHexString((int) (System.currentTimeMillis() / 1000)).toUpperCase();
        String sign = signSM2(hexToByte(sm2PriK), hexToByte(source + timestamp));
        // The signature covers the payload hex plus the timestamp, and the output appends "04" and
        // the 128-digit signature after both.
        return source.concat(timestamp).concat("04").concat(sign);
    }

    public static String genMetroSign(String version, String sm2PriK, String workKey) {
        try {
            String hexWorkKey = Hex.toHexString(workKey.getBytes("UTF-8"));
            String timestamp = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
            // tlv holds 1 byte "00", 6 bytes of yyMMddHHmmss, 2 bytes "0000" and then the workKey
            // bytes, so it is 9 plus workKey's byte count.
            String tlv = "00".concat(timestamp).concat("0000").concat(hexWorkKey);
            // The prefix is the tlv byte count in hex, padded to whole bytes. With an 8-byte
            // workKey, tlv is 16 bytes, giving "10"; with an empty one, 9 bytes give "09".
            String length = Integer.toHexString(tlv.length() / 2);
            // An odd digit count gains one leading zero. For example, 9 becomes "09", and 256
            // bytes give "100", which becomes "0100".
            if (length.length() % 2 != 0) {
                length = "0".concat(length);
            }
            String data = length.concat(tlv).concat("06000000000000");
            String sign = sm2SignData(sm2PriK, data) ;
            // tlv is reused for the signed frame: version, then the signed data, then "40" and the
            // signature.
            tlv=version.concat(data.concat("40").concat(sign));
            String crc = CRC16Util.ccData(tlv);
            // Only one zero is added, so a three-digit CRC becomes four digits.
            if (crc.length() < 4) {
                crc = "0".concat(crc);
            }
            return "57580101".concat(tlv).concat(crc).concat("4454");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



}
