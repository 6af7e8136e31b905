package com.syrifen.pay;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public class IdentityTransformation<T> implements Transformation<T> {

    private static final Transformation<?> IDENTITY = new IdentityTransformation<>();
    /**
     * One shared instance serves every T. The unchecked cast holds because transform() returns its input
     * without touching T.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) IDENTITY;
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public String getId() {
        return "";
    }
}
