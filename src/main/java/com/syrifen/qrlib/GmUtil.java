/*
 * Makes SM2 signatures on the sm2p256v1 curve with a private key given as a decimal string. It
 * turns Bouncy Castle's DER-encoded signature into a fixed 64-byte array, r followed by s.
 */
package com.syrifen.qrlib;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;

/**
 * 国密 SM2/SM3 工具
 */
public class GmUtil {

    /**
     * SM2 signature (SM3 digest, default user id) of msg.
     *
     * @param privateKey the sm2p256v1 private key as a decimal number
     * @return r and s, 32 bytes each
     */
    public static byte[] signSm3WithSm2(byte[] msg, String privateKey) throws CryptoException {
        // The named curve supplies the curve, base point G, order N and cofactor H, which become
        // the domain the private key is bound to.
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
        SM2Signer signer = new SM2Signer();
        // new BigInteger(privateKey) parses base 10, so a hex key string throws
        // NumberFormatException. ParametersWithRandom without a source uses a default
        // SecureRandom, so two calls on the same message give different signatures.
        signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(new BigInteger(privateKey), domain)));
        signer.update(msg, 0, msg.length);
        // generateSignature returns a DER SEQUENCE of two INTEGERs, r then s, and its encoded
        // length varies.
        ASN1Sequence rs = ASN1Sequence.getInstance(signer.generateSignature());
        byte[] plain = new byte[64];
        // Each value is written unsigned and big-endian, left-padded with zeros into its own
        // 32-byte half. A 31-byte r lands in indices 1 to 31, and index 0 stays zero.
        BigIntegers.asUnsignedByteArray(ASN1Integer.getInstance(rs.getObjectAt(0)).getValue(), plain, 0, 32);
        BigIntegers.asUnsignedByteArray(ASN1Integer.getInstance(rs.getObjectAt(1)).getValue(), plain, 32, 32);
        return plain;
    }
}
