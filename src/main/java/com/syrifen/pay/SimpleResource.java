package com.syrifen.pay;

import com.bumptech.glide.load.engine.Resource;

/**
 * Holds an object that needs no recycling; its size counts as 1.
 */
public class SimpleResource<T> implements Resource<T> {
    protected final T data;

    public SimpleResource(T data) {
        if (data == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.data = data;
    }

    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Nothing to release.
    }
}
