/*
 * Singleton Glide cache key whose digest update writes nothing, so it adds no bytes to any disk
 * cache key built from it.
 */
package com.syrifen.pay;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class EmptyCacheKey implements Key {
  private EmptyCacheKey() {
  }

  public static EmptyCacheKey getInstance() {
    return INSTANCE;
  }

  private static final EmptyCacheKey INSTANCE = new EmptyCacheKey();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
  }
}
