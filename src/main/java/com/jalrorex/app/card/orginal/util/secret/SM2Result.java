package com.jalrorex.app.card.orginal.util.secret;

import java.math.BigInteger;

/**
 * SM2 签名结果 (r, s)
 */
public class SM2Result {
    public BigInteger r;
    public BigInteger s;
}
