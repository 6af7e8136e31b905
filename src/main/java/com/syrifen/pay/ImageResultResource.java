package com.syrifen.pay;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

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
     * Passes recycle() on to whichever inner resource is present. ImageResult guarantees exactly one,
     * though both are checked.
     */
    @Override
    public void recycle() {
        Resource<Bitmap> bitmapResource = value.getBitmapResource();
        if (bitmapResource != null) {
            bitmapResource.recycle();
        }
        Resource<GifDrawable> gifResource = value.getGifResource();
        if (gifResource != null) {
            gifResource.recycle();
        }
    }
}
