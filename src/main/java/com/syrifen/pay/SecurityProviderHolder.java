/*
 * Enum singleton that creates the Bouncy Castle provider once; if that library's class is missing,
 * the error is swallowed and getProvider returns null.
 */
package com.syrifen.pay;

import java.security.Provider;

public enum SecurityProviderHolder {
  INSTANCE;
  private Provider provider;

  private static boolean providerAvailable = true;


  SecurityProviderHolder() {
    try {
      provider = BouncyCastleProviderFactory.createProvider();
    } catch (NoClassDefFoundError error) {

    }
  }

  public Provider getProvider() {
    return providerAvailable ? provider : null;
  }
}
