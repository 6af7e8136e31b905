package com.syrifen.pay;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public  class LimitedInputStream extends FilterInputStream {
    private int limit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    private long clampToLimit(long byteCount) {
            //Clamp any read lengths to the amount of data we have left
        if (limit == 0) {
            return -1; //Claim to be EOF
        } else if (limit != Integer.MIN_VALUE && byteCount > limit) {
            return limit;
        }

        return byteCount;
    }


    private void decrementLimit(long byteCount) {
        // Only modify the limit if the read/skip was successful and the limit isn't disabled.
        if (limit != Integer.MIN_VALUE && byteCount != -1) {
            limit -= byteCount;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            //no limit set
            return super.available();
        }
        return Math.min(limit, super.available());
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void mark(int readLimit) {
        super.mark(readLimit);
        limit = readLimit;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }

        int result = super.read();
        decrementLimit(1);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() throws IOException {
        super.reset();
        limit = Integer.MIN_VALUE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long skip(long byteCount) throws IOException {
        long clampedByteCount = clampToLimit(byteCount);
        if (clampedByteCount == -1) {
            return -1;
        }
        long bytesSkipped = super.skip(clampedByteCount);
        decrementLimit(bytesSkipped);
        return bytesSkipped;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        long clampedByteCount = clampToLimit(byteCount);
        if (clampedByteCount == -1) {
            return -1;
        }
        int bytesRead = super.read(buffer, byteOffset, (int)clampedByteCount);
        decrementLimit(bytesRead);
        return bytesRead;
    }
}
