package com.syrifen.pay;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A container of either an {@link android.graphics.Bitmap} or a gif resource.
 *
 */
public class ImageResult {
    /**
     * Exactly one of these two is non-null, because the constructor rejects both-null and
     * both-set.
     */
    private final Resource<Bitmap> bitmapResource;
    private final Resource<GifDrawable> gifResource;

    public ImageResult(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException(
                    "Can only contain either a bitmap resource or a gif resource, not both");
        }
        if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException(
                    "Must contain either a bitmap resource or a gif resource");
        }
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }

    /**
     * Returns a {@link Resource} containing an {@link android.graphics.Bitmap} if this
     * container contains a bitmap, or null if it does not.
     */
    public Resource<Bitmap> getBitmapResource() {
        return bitmapResource;
    }

    /**
     * Returns a {@link Resource} containing a gif if this container contains a gif, or null if it does not.
     */
    public Resource<GifDrawable> getGifResource() {
        return gifResource;
    }

    /**
     * Returns the size of the underlying image resource.
     */
    public int getSize() {
        // When there is no bitmap, the single-resource rule guarantees the gif resource is
        // non-null here.
        if (bitmapResource != null) {
            return bitmapResource.getSize();
        } else {
            return gifResource.getSize();
        }
    }
}
