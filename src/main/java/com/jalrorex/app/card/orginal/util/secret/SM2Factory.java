/*
 * Computes SM2 signatures over the sm2p256v1 domain held by Sm2Par. The single lazily built
 * instance copies the curve, base point G and order n from Sm2Par and reads them in every call.
 * sm2GetZ hashes a user id and public key into Z. sm2Sign signs a caller-supplied digest and
 * writes r and s into the SM2Result it is given.
 */
package com.jalrorex.app.card.orginal.util.secret;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2 签名运算 (GM/T 0003.2): 用户杂凑值 Z 与对摘要的签名
 */
public class SM2Factory {
    /**
     * Created on the first getInstance call. The synchronized getter stops two threads from each
     * building an instance.
     */
    private static SM2Factory instance;

    public final ECCurve ecc_curve;
    public final ECPoint ecc_point_g;
    public final BigInteger ecc_n;
    private final SecureRandom random = new SecureRandom();

    protected SM2Factory() {
        Sm2Par par = Sm2Par.Instance();
        ecc_curve = par.ecc_param.getCurve();
        ecc_point_g = par.ecc_param.getG();
        ecc_n = par.ecc_param.getN();
    }

    public static synchronized SM2Factory getInstance() {
        if (instance == null) {
            instance = new SM2Factory();
        }
        return instance;
    }

    /**
     * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA)
     */
    public byte[] sm2GetZ(byte[] userId, ECPoint userKey) {
        SM3Digest sm3 = new SM3Digest();
        // ENTL is the id length in bits, sent as two bytes with the high byte first. A 16-byte id
        // gives 128, written as 0x00 then 0x80.
        int entl = userId.length * 8;
        sm3.update((byte) (entl >> 8 & 0xFF));
        sm3.update((byte) (entl & 0xFF));
        sm3.update(userId, 0, userId.length);
        // Affine coordinates can only be read from a normalized point, so a key in projective form
        // is converted first.
        ECPoint key = userKey.normalize();
        update(sm3, ecc_curve.getA().getEncoded());
        update(sm3, ecc_curve.getB().getEncoded());
        update(sm3, ecc_point_g.getAffineXCoord().getEncoded());
        update(sm3, ecc_point_g.getAffineYCoord().getEncoded());
        update(sm3, key.getAffineXCoord().getEncoded());
        update(sm3, key.getAffineYCoord().getEncoded());
        byte[] z = new byte[sm3.getDigestSize()];
        sm3.doFinal(z, 0);
        return z;
    }

    private static void update(SM3Digest sm3, byte[] b) {
        sm3.update(b, 0, b.length);
    }

    /**
     * 对摘要 md 签名: r = (e + x1) mod n, s = ((1 + d)^-1 * (k - r * d)) mod n
     */
    public void sm2Sign(byte[] md, BigInteger userD, ECPoint userKey, SM2Result sm2Result) {
        // Signum 1 reads the digest as an unsigned big-endian number, so a leading byte of 0x80 or
        // more cannot make e negative.
        BigInteger e = new BigInteger(1, md);
        BigInteger r;
        BigInteger s;
        do {
            BigInteger k;
            do {
                // Rejection sampling gives k in [1, n-1]. bitLength random bits can exceed n, so
                // zero or any value of n and above is drawn again.
                k = new BigInteger(ecc_n.bitLength(), random);
            } while (k.signum() == 0 || k.compareTo(ecc_n) >= 0);
            BigInteger x1 = ecc_point_g.multiply(k).normalize().getAffineXCoord().toBigInteger();
            r = e.add(x1).mod(ecc_n);
            // If r is 0 or r + k equals n, s is set to zero so that the outer while condition
            // draws a new k.
            if (r.signum() == 0 || r.add(k).equals(ecc_n)) {
                s = BigInteger.ZERO;
                continue;
            }
            s = userD.add(BigInteger.ONE).modInverse(ecc_n).multiply(k.subtract(r.multiply(userD))).mod(ecc_n);
        } while (s.signum() == 0);
        sm2Result.r = r;
        sm2Result.s = s;
    }
}
