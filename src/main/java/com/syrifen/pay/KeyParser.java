package com.syrifen.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import okio.ByteString;

/**
 * The device's RSA keys in the forms they are stored and sent in: the private key as PKCS#8 bytes,
 * the public key as base64 of its X.509 encoding.
 */
public class KeyParser {

    public static PrivateKey parsePrivateKey(byte[] pkcs8) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
    }

    public static PublicKey parsePublicKey(String base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(ByteString.decodeBase64(base64.trim()).toByteArray()));
    }

    /**
     * @return null without a certificate
     */
    public static String encodePublicKey(Certificate certificate) {
        return certificate == null ? null : encodePublicKey(certificate.getPublicKey());
    }

    /**
     * @return null without a key
     */
    public static String encodePublicKey(PublicKey publicKey) {
        return publicKey == null ? null : ByteString.of(publicKey.getEncoded()).base64();
    }
}
