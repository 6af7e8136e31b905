/*
 * Reusable wrapper around another InputStream that records IOExceptions from read and skip instead
 * of throwing them, so callers check getException after reading. obtain reuses a pooled wrapper or
 * creates one, and release returns it to the shared pool after clearing the stream and the stored
 * exception. available, close and reset pass straight through and still throw.
 */
package com.syrifen.pay;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class PooledInputStream extends InputStream {

  /**
   * Shared across threads, so each poll and offer is done while holding the queue's lock.
   */
  private static final Queue<PooledInputStream> POOL = PoolFactory.createQueue(0);
  private InputStream stream;
  private IOException exception;

  public static PooledInputStream obtain(InputStream stream) {
    PooledInputStream result;
    synchronized (POOL) {
      result = POOL.poll();
    }
    if (result == null) {
      result = new PooledInputStream();
    }
    result.setStream(stream);
    return result;
  }

  @Override
  public int available() throws IOException {
    return stream.available();
  }

  void setStream(InputStream stream) {
    this.stream = stream;
  }

  PooledInputStream() {

  }

  @Override
  public void close() throws IOException {
    stream.close();
  }

  @Override
  public void mark(int readLimit) {
    stream.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return stream.markSupported();
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    // A failed read returns -1, which callers see as end of stream; only getException tells the
    // two apart.
    int result = -1;
    try {
      result = stream.read(buffer);
    } catch (IOException e) {
      exception = e;
    }
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    stream.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    // A failed skip reports 0 bytes skipped.
    long result = 0;
    try {
      result = stream.skip(byteCount);
    } catch (IOException e) {
      exception = e;
    }
    return result;
  }

  /**
   * The wrapped stream is not closed here. Until obtain sets a new stream, any further call on
   * this wrapper throws NullPointerException.
   */
  public void release() {
    exception = null;
    stream = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int result = -1;
    try {
      result = stream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
    }
    return result;
  }

  @Override
  public int read() throws IOException {
    int result = -1;
    try {
      result = stream.read();
    } catch (IOException e) {
      exception = e;
    }
    return result;
  }

  /**
   * The latest failure recorded since the last release, or null if there was none.
   */
  public IOException getException() {
    return exception;
  }
}
