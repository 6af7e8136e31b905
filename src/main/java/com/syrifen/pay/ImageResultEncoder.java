package com.syrifen.pay;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.OutputStream;

/**
 * A {@link ResourceEncoder} that can write either a
 * {@link android.graphics.Bitmap} or a gif to a stream.
 *
 */
public class ImageResultEncoder implements ResourceEncoder<ImageResult> {
    private final ResourceEncoder<Bitmap> bitmapEncoder;
    private final ResourceEncoder<GifDrawable> gifEncoder;
    private String id;

    /**
     * @param bitmapEncoder To encode bitmaps.
     * @param gifEncoder    To encode gifs.
     */
    public ImageResultEncoder(ResourceEncoder<Bitmap> bitmapEncoder,
                             ResourceEncoder<GifDrawable> gifEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    /**
     * Writes the bitmap, or else the gif, to the output stream.
     */
    @Override
    public boolean encode(Resource<ImageResult> data, OutputStream os) {
        ImageResult imageResult = data.get();
        Resource<Bitmap> bitmapResource = imageResult.getBitmapResource();
        // ImageResult holds exactly one resource, so the gif encoder is only reached with a
        // non-null gif resource.
        return bitmapResource != null
                ? bitmapEncoder.encode(bitmapResource, os)
                : gifEncoder.encode(imageResult.getGifResource(), os);
    }

    /**
     * Returns the ids of both encoders combined.
     */
    @Override
    public String getId() {
        // Built once and cached. The bitmap encoder's id comes first, so swapping the order
        // changes the result.
        if (id == null) {
            id = bitmapEncoder.getId() + gifEncoder.getId();
        }
        return id;
    }
}
