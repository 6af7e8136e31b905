/*
 * Holds the sm2p256v1 parameters, a domain built from its curve, G and n, and a key pair generator
 * in one lazily created instance. SM2Factory reads its curve values from this instance.
 */
package com.jalrorex.app.card.orginal.util.secret;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;

import java.security.SecureRandom;

/**
 * SM2 推荐曲线 sm2p256v1 的参数与密钥对生成器
 */
public class Sm2Par {
    private static Sm2Par instance;

    public final X9ECParameters ecc_param = GMNamedCurves.getByName("sm2p256v1");
    public final ECDomainParameters ecc_bc_spec = new ECDomainParameters(ecc_param.getCurve(), ecc_param.getG(), ecc_param.getN());
    public final ECKeyPairGenerator ecc_key_pair_generator = new ECKeyPairGenerator();

    protected Sm2Par() {
        // The generator is initialised once, with this domain and its own SecureRandom, before
        // Instance returns it.
        ecc_key_pair_generator.init(new ECKeyGenerationParameters(ecc_bc_spec, new SecureRandom()));
    }

    public static synchronized Sm2Par Instance() {
        if (instance == null) {
            instance = new Sm2Par();
        }
        return instance;
    }
}
