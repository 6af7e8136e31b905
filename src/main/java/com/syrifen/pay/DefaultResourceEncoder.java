package com.syrifen.pay;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.OutputStream;

/**
 * Writes nothing: for resources, such as files, that are their own cache.
 */
public class DefaultResourceEncoder<T> implements ResourceEncoder<T> {
    private static final DefaultResourceEncoder<?> INSTANCE = new DefaultResourceEncoder<>();

    @SuppressWarnings("unchecked")
    public static <T> DefaultResourceEncoder<T> get() {
        return (DefaultResourceEncoder<T>) INSTANCE;
    }

    @Override
    public boolean encode(Resource<T> data, OutputStream os) {
        return false;
    }

    @Override
    public String getId() {
        return "";
    }
}
