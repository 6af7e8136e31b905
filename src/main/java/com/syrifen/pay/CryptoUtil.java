/*
 * Groups the SDK's cryptography. A lazily created singleton wraps KeyStoreManager for the key pair
 * under alias "key": it decrypts base64 payloads with that key and derives a short key ID from its
 * public key. Static helpers cover 3DES in ECB mode, AES-CBC, a two-block 3DES MAC, ECDSA signing
 * and verification through Bouncy Castle with DER or fixed-width R||S signatures, HMAC-SHA256 key
 * derivation and a repeating-key XOR. getInstance must run with a Context before peekInstance
 * returns anything. Failures in the static helpers are logged and returned as null rather than
 * thrown.
 */
package com.syrifen.pay;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.syrifen.qrcodesdk.LogUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class CryptoUtil  {
    /**
     * Holds the key material; it is created and initialised once, in the constructor.
     */
    private KeyStoreManager keyStore;
    /**
     * Log tag: the fully qualified class name with the first part of its package removed.
     */
    private final String tag = CryptoUtil.class.getName().replace("com.syrifen.","");

    /**
     * Shared by aesEncrypt and aesDecrypt and never written in this class, so both directions use
     * the same IV bytes and round-trip under the same key.
     */
    private static final byte []iv = new byte[16];

    private static CryptoUtil instance;

    CryptoUtil(Context context){
       keyStore = new KeyStoreManager();
       keyStore.init(context);
    }
    /**
     * Builds the single instance with the first caller's context; contexts passed on later calls
     * are ignored.
     */
    public static CryptoUtil getInstance(Context context) {
        if(instance == null){
          instance = new CryptoUtil(context);
        }
        return instance;
    }
    /**
     * Returns null until getInstance has run at least once.
     */
    public static CryptoUtil peekInstance() {
        return instance;
    }

    public boolean generateRsaKey(Context context){
        // The key ID is saved only after creation succeeds, because saveKeyId reads the new
        // certificate or public key.
        boolean ret = this.keyStore.createKeys(context, "key", false);
        if(ret){
            saveKeyId(context);
        }
        return ret;
    }

    public PublicKey getPublicKey() {
        return keyStore.getPublicKeyByAlias("key");
    }

    /**
     * Base64-decodes encryptSrc and decrypts it with the decryption cipher that KeyStoreManager
     * supplies. Empty input or a missing cipher give null, while a padding or block-size failure
     * becomes QrCryptException, so callers can tell a corrupt payload from one that was never
     * decrypted.
     */
    public byte[] decrypt(String encryptSrc) throws QrCryptException {

        if (TextUtils.isEmpty(encryptSrc)) {
            Log.w("rsa","decrypt input data is empty");
            return null;
        }
        try {
            byte[] ivSp = TextUtils.isEmpty("")?null:Base64.decode("", Base64.URL_SAFE);
            Cipher cipher = keyStore.getCipher(Cipher.DECRYPT_MODE, ivSp);
            if(cipher == null){
                Log.w(tag,"No Cipher");
                return null;
            }
            byte[] encrypted = ByteString.decodeBase64(encryptSrc).toByteArray();

            if(LogUtil.isEnable())Log.i(tag, "encrypted = " + ByteString.of(encrypted).hex()+"===length: "+encrypted.length);
               byte[] ret = cipher.doFinal(encrypted);
            if(LogUtil.isEnable())Log.i(tag, "ret length = " + ret.length + "String :" + new String(ret).length());
               return ret;

        } catch ( BadPaddingException | IllegalBlockSizeException e) {
            Log.w(tag, "bad", e);
            throw new QrCryptException("Decrypt Fail");
        }
    }

    /**
     * 3DES-ECB encryption. With pkcspadding false the source must be a multiple of 8 bytes,
     * otherwise null is returned. Keys that are not 16 bytes go to DESedeKeySpec unchanged, which
     * needs at least 24 bytes; a shorter key throws inside the try and also yields null.
     */
    public static byte[] encrypt(byte[] source,byte[] deskey, boolean pkcspadding) {
        try {
            byte[] key1 = deskey;
            // expand a 16-byte key to 24 bytes (K1 K2 K1)
            if(deskey.length == 16){
                key1 = new byte[24];
                System.arraycopy(deskey,0,key1,0,deskey.length);
                System.arraycopy(deskey,0,key1,16,8);
            }

            if ((source == null) || (!pkcspadding && source.length % 8 != 0)) {
                Log.w("Exception",
                  "decrypt3Des datasource.length  need aligned");
                return null;
            }
            DESedeKeySpec myKey = new DESedeKeySpec(key1);
            SecretKeyFactory keyFactory;

            keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey securekey = keyFactory.generateSecret(myKey);

            Cipher c1 = Cipher.getInstance(pkcspadding?"DESede/ECB/PKCS5Padding":"DESede/ECB/NoPadding");
            c1.init(Cipher.ENCRYPT_MODE, securekey);
            return c1.doFinal(source);
        } catch (Exception e) {
            Log.w("", e.getLocalizedMessage()+" "+(source!=null?ByteString.of(source).hex():""), e);
            return null;
        }

    }

    public Certificate getCertificate() {
        return keyStore.getCertificate("key");
    }

    /**
     * Mirror of encrypt for decryption. It catches Throwable, so even errors end in the log and a
     * null result instead of propagating.
     */
    public static byte[] decrypt(byte[] source, byte[] deskey, boolean pkcspadding) {
        try {
            byte[] key1 = deskey;
            // expand a 16-byte key to 24 bytes (K1 K2 K1)
            if(deskey.length == 16){
                key1 = new byte[24];
                System.arraycopy(deskey,0,key1,0,deskey.length);
                System.arraycopy(deskey,0,key1,16,8);
            }

            if ((source == null) || (!pkcspadding && source.length % 8 != 0)) {
                Log.w("Exception",
                  "decrypt3Des datasource.length  need aligned");
                return null;
            }

            DESedeKeySpec myKey = null;
            myKey = new DESedeKeySpec(key1);

            SecretKeyFactory keyFactory = null;

            keyFactory = SecretKeyFactory.getInstance("DESede");

            SecretKey securekey = keyFactory.generateSecret(myKey);

            Cipher c1 = Cipher.getInstance(pkcspadding?"DESede/ECB/PKCS5Padding":"DESede/ECB/NoPadding");
            c1.init(Cipher.DECRYPT_MODE, securekey);
            return c1.doFinal(source);
        } catch (java.lang.Throwable e) {
           Log.w("Exception", e.getLocalizedMessage()+" "+(source!=null?ByteString.of(source).hex():""), e);
        }
        return null;

    }

    /**
     * Prefers the ID stored by saveKeyId. When none is stored, it returns the last 8 hex digits of
     * the encoded public key itself (taken from the certificate when one exists) without saving
     * them.
     */
    public String getKeyId(Context context){

        String keyId = context.getSharedPreferences(CryptoUtil.class.getName(), Context.MODE_PRIVATE).getString("keyId", "");
        if(TextUtils.isEmpty(keyId)){
            Certificate certificate = getCertificate();
            PublicKey publicKey = getPublicKey();
            ByteString certData =    ByteString.of(certificate!=null?certificate.getPublicKey().getEncoded():publicKey.getEncoded());

            String strHex = certData.hex();
            keyId = strHex.substring(strHex.length() - 8);

        }
        return keyId;
    }


    public void saveKeyId(Context context) {
        SharedPreferences sp =  context.getSharedPreferences(CryptoUtil.class.getName(), Context.MODE_PRIVATE);
        Certificate certificate = getCertificate();
        PublicKey publicKey = getPublicKey();
        ByteString certData =    ByteString.of(certificate!=null?certificate.getPublicKey().getEncoded():publicKey.getEncoded());

        // The MD5 hex is 32 digits, and the last 8 are the final 4 bytes of the digest.
        String strHex = certData.md5().hex();
        String keyId = strHex.substring(strHex.length() - 8);

        sp.edit().putString("keyId", keyId).apply();

    }


    //3des加密算法(不自动填充)
    public static  byte[] tripleDesEncryptNoPadding(byte[] source, byte[] deskey ) {
        // Unlike encrypt, this method makes no length check: a source that is not a multiple of 8
        // bytes makes doFinal throw, which is logged and returns null.
        try {
            byte[] key1 = deskey;
            // expand a 16-byte key to 24 bytes (K1 K2 K1)
            if(deskey.length == 16){
                key1 = new byte[24];
                System.arraycopy(deskey,0,key1,0,deskey.length);
                System.arraycopy(deskey,0,key1,16,8);
            }

            DESedeKeySpec myKey = null;
            myKey = new DESedeKeySpec(key1);

            SecretKeyFactory keyFactory = null;

            keyFactory = SecretKeyFactory.getInstance("DESede");

            SecretKey securekey = keyFactory.generateSecret(myKey);

            Cipher c1 = Cipher.getInstance("DESede/ECB/NoPadding");
            c1.init(Cipher.ENCRYPT_MODE, securekey);
            return c1.doFinal(source);
        } catch (Exception e) {
            Log.w("", e.getLocalizedMessage(), e);
            return null;
        }
    }

    //////////////////////EC//////////////////////////////////////////
    public static ECPrivateKeyParameters toPrivateKey(String curveName, byte[] d) {
        ECDomainParameters ecSpec = null;
        // For names other than "SM2", the domain parameters come from Bouncy Castle's
        // CustomNamedCurves; for "SM2" the key is built with no domain parameters.
        if(!curveName.equals("SM2")) {
            X9ECParameters x9ECParameters = CustomNamedCurves.getByName(curveName);
            ecSpec =  new ECDomainParameters(x9ECParameters.getCurve(), x9ECParameters.getG(),x9ECParameters.getN());
        }
        // prepend a zero byte so the value stays positive
        int len = d.length;
        if((d[0]&0x80)!=0){
            ++len;
        }
        byte[] signD = new byte[len];
        // The value is right-aligned in signD, so the extra byte stays zero: d = {0x80, 0x01}
        // becomes {0x00, 0x80, 0x01}, which is read as 32769 instead of a negative number.
        System.arraycopy(d,0,signD,signD.length-d.length,d.length);

        ECPrivateKeyParameters privateKey = new ECPrivateKeyParameters(
          new BigInteger(signD),
          ecSpec);

        return privateKey;

    }

    public static ECPublicKeyParameters toPublicKey(String curveName, byte[] q) {
        boolean isSM2 = curveName.equals("SM2");
        ECDomainParameters ecSpec = null;
        ECCurve curve;
        if(isSM2) {
            curve = ecSpec.getCurve();
        } else {
            X9ECParameters x9ECParameters = CustomNamedCurves.getByName(curveName);
            curve = x9ECParameters.getCurve();
            ecSpec = new ECDomainParameters(x9ECParameters.getCurve(), x9ECParameters.getG(),x9ECParameters.getN());
        }

        // q must be an encoded point on the curve; decodePoint throws on bytes that do not decode
        // to one.
        ECPoint decodePoint = curve.decodePoint(q);
        return new ECPublicKeyParameters(decodePoint,ecSpec);
    }



    //签名，无压缩-P1363/直接拼接R+S
    public static byte[] sign(byte[] data, boolean DER, ECKeyParameters key) {

        // ECDSASigner does no hashing, so data is signed exactly as given and callers pass the
        // digest.
        ECDSASigner signer = new ECDSASigner();
        signer.init(true, key);

        BigInteger[] rs = signer.generateSignature(data);

        try {
            if(DER){
                return encodeSignature(rs[0], rs[1]);
            } else {
                byte[] signdata = null;
                // R and S each take bitLength/8 bytes of the group order, e.g. 32 bytes each on a
                // 256-bit curve, giving a 64-byte signature.
                int elementLen = key.getParameters().getN().bitLength()/8;
                signdata = new byte[rs.length * elementLen];
                int start=0;
                for(BigInteger r : rs) {
                    // toByteArray may carry a sign byte or come out short. For a 32-byte element,
                    // a 33-byte array drops its first byte (srcpos 1), while a 31-byte array is
                    // copied one position in, leaving a zero in front.
                    byte[] barr  = r.toByteArray();
                    int srcpos = 0;

                    int len = Math.min(elementLen, barr.length);
                    srcpos = barr.length - len;
                    int length = len;
                    // right-align shorter values so each element keeps its fixed width
                    System.arraycopy(barr,srcpos,signdata,start + elementLen - length,length);

                    start += elementLen;
                    Log.v("test", "" + srcpos + " " + length + " "+ ByteString.of(barr).hex() +"/"+r.toString(16));
                }
                return signdata;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Expects a DER SEQUENCE whose first two items are INTEGERs, R then S; any other structure
     * throws.
     */
    private static BigInteger[] decodeSignature(byte[] signature) throws IOException {
        ASN1Sequence asn1Sequence = (ASN1Sequence) ASN1Primitive.fromByteArray(signature);
        BigInteger[] sigs = new BigInteger[]{
          ((ASN1Integer)asn1Sequence.getObjectAt(0)).getValue(),
          ((ASN1Integer)asn1Sequence.getObjectAt(1)).getValue()};
        return sigs;
    }

    /**
     * Produces the DER SEQUENCE { r, s } that decodeSignature reads back.
     */
    private static byte[] encodeSignature(BigInteger r, BigInteger s) throws IOException {
        ASN1Integer[] derSigs = new ASN1Integer[]{
          new ASN1Integer(r),
          new ASN1Integer(s)
        };
        DERSequence derSequence = new DERSequence(derSigs);
        return derSequence.getEncoded("DER");
    }

    /**
     * Accepts either the DER form or the fixed-width R||S layout that sign writes, using the same
     * bitLength/8 element width.
     */
    public static boolean verify(byte[] data, byte[] signdata,  boolean DER, ECKeyParameters ecPublicKeyParameters) {
        BigInteger r;
        BigInteger s;


        ECDSASigner signer = new ECDSASigner();

        signer.init(false, ecPublicKeyParameters);
        int len = ecPublicKeyParameters.getParameters().getN().bitLength()/8;

        try {
            if (DER) {
                BigInteger[] rs = decodeSignature(signdata);
                r = rs[0];
                s = rs[1];
            } else {

                // Each half is copied in after a leading zero byte so BigInteger reads it as
                // positive; a first byte of 0xFF still gives a positive R.
                int extLen = len+1;
                byte[] RR = new byte[extLen];
                byte[] SS = new byte[extLen];

                System.arraycopy(signdata, 0, RR, 1, len);
                System.arraycopy(signdata, len, SS, 1, len);
                r = new BigInteger(RR);
                s = new BigInteger(SS);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        Log.v("test","len ="+len+" " + r.toString(16) + " " + s.toString(16));
        return signer.verifySignature(data, r, s);
    }
    ///////////////////////////////////////////////////

    public static byte[] aesEncrypt(byte[] encrypted, byte[] aesKey)  {
        // AES-CBC with PKCS7 padding and the shared iv. The key must be 16, 24 or 32 bytes, and
        // any listed failure is printed and yields null.
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(encrypted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] aesDecrypt(byte[] encrypted, byte[] aesKey)  {
        // Inverse of aesEncrypt under the same key and iv; a wrong key normally shows up as
        // BadPaddingException and yields null.
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(encrypted);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return null;
    }


    // 3DES-encrypts the 8-byte block and its complement; the input array is inverted in place
    public static byte[] desMac(byte[] originalDate, byte[] key){
        // Accepts exactly one 8-byte block and a key of at least 16 bytes; only the first 16 key
        // bytes are used, with the first 8 repeated as K3. The 16-byte result is the encrypted
        // block followed by the encrypted complement, e.g. a block byte 0x0F is encrypted as 0xF0
        // in the second half.
        if(originalDate == null || originalDate.length != 8
          ||key == null || key.length < 16) return null;
        byte[] key24 = new byte[24];//空密钥数组
        System.arraycopy(key,0,key24,0,16);//以原密钥数组的值填充空数组前16字节
        System.arraycopy(key,0,key24,16,8);//以原密钥数组的前8字节填充密钥数组的后8字节

        byte[] originalDate0 = originalDate;
        byte[] s = tripleDesEncryptNoPadding(originalDate0,key24);//加密数据，获取摘要

        for(int i=0;i<originalDate.length;i++){
            originalDate0[i] = (byte) (originalDate0[i] ^ 0xFF);//原数据取反
        }
        byte[] s1 = tripleDesEncryptNoPadding(originalDate0,key24);//加密取反的数据，获取摘要1

        byte[] mac8b = new byte[16];//准备16字节的数据
        System.arraycopy(s,0,mac8b,0,8);//移入加密数据摘要的前8字节
        System.arraycopy(s1,0,mac8b,8,8);//移入加密取反的数据的前8字节

        return mac8b;
    }

  public boolean isKeyStoreSupported(){
        return keyStore.isUseKeyStore();
  }



    /**
     * A 24-byte (3DES) key from data and key: the first 24 bytes of HMAC-SHA256 keyed with key.
     */
    public static byte[] derive(byte[] data, byte[] key) {
        // HMAC accepts keys of any length; any exception is logged and gives null.
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return java.util.Arrays.copyOf(mac.doFinal(data), 24);
        } catch (Exception e) {
            Log.w("Exception", e.getLocalizedMessage(), e);
            return null;
        }
    }

    /**
     * XORs data with key repeated over its length; unmix undoes it.
     */
    public static byte[] mix(byte[] data, byte[] key) {
        // Applying mix twice with the same key restores the data, e.g. 0x5A ^ 0x0F = 0x55 and 0x55
        // ^ 0x0F = 0x5A.
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /**
     * Null passes through as null; otherwise it behaves exactly like mix, since XOR undoes itself.
     */
    public static byte[] unmix(byte[] data, byte[] key) {
        return data == null ? null : mix(data, key);
    }
}
