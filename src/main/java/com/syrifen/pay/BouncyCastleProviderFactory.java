/*
 * Creates a new Bouncy Castle security provider on each call, without registering it.
 */
package com.syrifen.pay;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class BouncyCastleProviderFactory {
  public static Provider createProvider() {
    return new BouncyCastleProvider();
  }
}
