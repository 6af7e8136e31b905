package com.syrifen.pay;

import android.util.Log;

import java.util.Queue;

/**
 * This class manages a pool of temporary byte buffers.
 */
public final class ByteArrayPool {
  private static final String TAG = "ByteArrayPool";
  private static final int TEMP_BYTES_SIZE = 64 * 1024; // 64kb
  private static final int MAX_SIZE = 32;

  private static final ByteArrayPool INSTANCE = new ByteArrayPool();

  private final Queue<byte[]> tempQueue;

  public static ByteArrayPool getInstance() {
    return INSTANCE;
  }

  private ByteArrayPool() {
    tempQueue = PoolFactory.createQueue(0);
  }

  /**
   * Obtain a temporary buffer, or allocate one if none exists.
   */
  public byte[] acquire() {
    byte[] result = null;
    // synchronized block to only allow one thread to get each byte[] (avoid data races)
    synchronized (tempQueue) {
      result = tempQueue.poll();
    }
    if (result == null) {
      result = new byte[TEMP_BYTES_SIZE];
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Created temp bytes");
      }
    }
    return result;
  }

  /**
   * Release a buffer so it can be reused.
   */
  public boolean release(byte[] data) {
    // Only 64 KB buffers are pooled. Any other size is rejected, so acquire always returns
    // TEMP_BYTES_SIZE bytes.
    if (data.length != TEMP_BYTES_SIZE) {
      return false;
    }
    synchronized (tempQueue) {
      // The pool holds at most 32 buffers (32 × 64 KB = 2 MB). Further releases return false and
      // the buffer is left to the garbage collector.
      if (tempQueue.size() < MAX_SIZE) {
        tempQueue.offer(data);
        return true;
      }
    }
    return false;
  }
}
