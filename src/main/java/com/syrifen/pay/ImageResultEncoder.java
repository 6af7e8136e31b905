package com.syrifen.pay;

import android.graphics.Bitmap;

import bukaopu.pipsdk.paychannel.glide.load.ResourceEncoder;
import bukaopu.pipsdk.paychannel.glide.load.engine.Resource;
import bukaopu.pipsdk.paychannel.glide.load.resource.gif.b;

import java.io.OutputStream;

/**
 * A {@link ResourceEncoder} that can write either a
 * {@link android.graphics.Bitmap} or a gif to a stream.
 *
 */
public class ImageResultEncoder implements ResourceEncoder<ImageResult> {
    private final ResourceEncoder<Bitmap> bitmapEncoder;
    private final ResourceEncoder<b> gifEncoder;
    private String id;

    /**
     * @param bitmapEncoder To encode bitmaps.
     * @param gifEncoder    To encode gifs.
     */
    public ImageResultEncoder(ResourceEncoder<Bitmap> bitmapEncoder,
                             ResourceEncoder<b> gifEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.gifEncoder = gifEncoder;
    }

    /**
     * Writes the bitmap, or else the gif, to the output stream.
     */
    @Override
    public boolean a(Resource<ImageResult> data, OutputStream os) {
        ImageResult imageResult = data.get();
        Resource<Bitmap> bitmapResource = imageResult.getBitmapResource();
        // ImageResult holds exactly one resource, so the gif encoder is only reached with a
        // non-null gif resource.
        return bitmapResource != null
                ? bitmapEncoder.a(bitmapResource, os)
                : gifEncoder.a(imageResult.getGifResource(), os);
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
