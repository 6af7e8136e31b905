/*
 * Wraps a stream that should deliver a known number of bytes, counting the bytes read and throwing
 * IOException if the stream ends before that count. Reading past the expected length is neither
 * blocked nor reported.
 */
package com.syrifen.pay;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 在读完预期长度之前结束时抛出异常的输入流
 */
public final class LengthLimitedInputStream extends FilterInputStream {
    private final long length;
    /**
     * Counts bytes consumed through the read methods only; skip is inherited and not counted.
     */
    private int bytesRead;

    LengthLimitedInputStream(InputStream downloadStream, long length) {
        super(downloadStream);
        this.length = length;
    }

    public static InputStream wrap(InputStream existing, long length) {
        return new LengthLimitedInputStream(existing, length);
    }

    /**
     * With length 100, 90 bytes read and 50 available upstream, this returns 10; once bytesRead
     * passes length, the max clamps the result to 0.
     */
    @Override
    public synchronized int available() throws IOException {
        // Reports no more than the bytes still expected, and no more than the underlying stream
        // has ready.
        return (int)Math.max(0L, Math.min(length - bytesRead, in.available()));
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        // a successful single-byte read counts as one byte
        checkRead(result >= 0 ? 1 : -1);
        return result;
    }

    /**
     * Adds non-negative counts to bytesRead. At end of stream (-1) it throws if fewer than length
     * bytes arrived, e.g. length 100 with 60 read gives "expected: 100, but read: 60".
     */
    private int checkRead(int read) throws IOException {
        if (read >= 0) {
            bytesRead += read;
        } else if (length - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + length
                    + ", but read: " + bytesRead);
        }
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Routes through the three-argument read so each read is counted once.
        return read(buffer, 0 /* byteOffset */, buffer.length /* byteCount */);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read = super.read(buffer, byteOffset, byteCount);
        return checkRead(read);
    }
}
