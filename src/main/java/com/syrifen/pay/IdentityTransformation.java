package com.syrifen.pay;

import bukaopu.pipsdk.paychannel.glide.load.Transformation;
import bukaopu.pipsdk.paychannel.glide.load.engine.Resource;

public class IdentityTransformation<T> implements Transformation<T> {

    private static final Transformation<?> IDENTITY = new IdentityTransformation<>();
    /**
     * One shared instance serves every T. The unchecked cast holds because a() returns its input
     * without touching T.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) IDENTITY;
    }

    @Override
    public Resource<T> a(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public String getId() {
        return "";
    }
}
