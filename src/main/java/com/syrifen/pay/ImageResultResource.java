package com.syrifen.pay;

import android.graphics.Bitmap;

import bukaopu.pipsdk.paychannel.glide.load.engine.Resource;
import bukaopu.pipsdk.paychannel.glide.load.resource.gif.b;

/**
 * A {@link Resource} that wraps
 * an {@link com.syrifen.pay.ImageResult}.
 *
 */
public class ImageResultResource implements Resource<ImageResult> {
    private final ImageResult value;

    /**
     * Null is rejected so get() and getSize() never need a null check.
     */
    public ImageResultResource(ImageResult value) {
        if (value == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.value = value;
    }

    @Override
    public ImageResult get() {
        return value;
    }

    @Override
    public int getSize() {
        return value.getSize();
    }

    /**
     * Passes a() on to whichever inner resource is present. ImageResult guarantees exactly one,
     * though both are checked.
     */
    @Override
    public void a() {
        Resource<Bitmap> bitmapResource = value.getBitmapResource();
        if (bitmapResource != null) {
            bitmapResource.a();
        }
        Resource<b> gifResource = value.getGifResource();
        if (gifResource != null) {
            gifResource.a();
        }
    }
}
