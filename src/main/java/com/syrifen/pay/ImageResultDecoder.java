/*
 * Decodes image data into an ImageResult that holds either an animated gif or a bitmap. decode()
 * borrows a byte buffer from ByteArrayPool for the whole decode and releases it afterwards. When
 * the source has a stream, the stream is buffered with those bytes, its header is read and then
 * rewound, and gif data goes to the gif decoder. A gif with a single frame becomes a bitmap
 * resource built from its first frame. Non-gif data, or a gif the gif decoder returns null for,
 * goes to the bitmap decoder instead. A null from every path becomes a null resource.
 */
package com.syrifen.pay;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceDecoder}
 * that decodes {@link com.syrifen.pay.ImageResult} from {@link ImageVideoWrapper}s.
 *
 */
public class ImageResultDecoder implements ResourceDecoder<ImageVideoWrapper, ImageResult> {
    /**
     * This is the mark limit set before the header is read, so that reset() can rewind the
     * buffered stream to its first byte.
     */
    private static final int MARK_LIMIT_BYTES = 2048;
    /**
     * These defaults have no state, so the public constructor shares them across all instances.
     */
    private static final ImageTypeParser DEFAULT_HEADER_PARSER = new ImageTypeParser();
    private static final RecyclingStreamFactory DEFAULT_STREAM_FACTORY = new RecyclingStreamFactory();
    private final ImageTypeParser headerParser;
    private final RecyclingStreamFactory streamFactory;

    private final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    private final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    private final BitmapPool bitmapPool;

    /**
     * Built lazily in getId(). Concurrent first calls may each compute it, but they all produce
     * the same string.
     */
    private String cacheId;

    public ImageResultDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
                             ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_HEADER_PARSER, DEFAULT_STREAM_FACTORY);
    }

    /**
     * Package-private constructor that lets a different header parser and stream wrapper be
     * supplied instead of the shared defaults.
     */
    ImageResultDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
                      ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool,
                      ImageTypeParser parser, RecyclingStreamFactory streamFactory) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.headerParser = parser;
        this.streamFactory = streamFactory;
    }

    @Override
    public Resource<ImageResult> decode(ImageVideoWrapper source, int width, int height)
            throws IOException {
        final ImageResult result;

        // The pooled buffer backs the wrapped stream for the entire decode. It must not be read
        // after decode() returns, because at that point it has gone back to the pool.
        final ByteArrayPool pool = ByteArrayPool.getInstance();
        byte[] tempBytes = pool.acquire();
        try {
            result = decodeWithBytes(source, width, height, tempBytes);
        } finally {
            // The release runs in finally, so the buffer returns to the pool even when a decoder
            // throws.
            pool.release(tempBytes);
        }
        // A null ImageResult from any inner path maps to a null resource, not an exception.
        return result != null ? new ImageResultResource(result) : null;
    }

    private ImageResult decodeWithBytes(ImageVideoWrapper source, int width, int height, byte[] bytes)
            throws IOException {
        // The gif path is tried only when source.getStream() is non-null. Otherwise decoding goes straight
        // to the bitmap decoder.
        if (source.getStream() != null) {
            return decodeGif(source, width, height, bytes);
        } else {
            return decodeBitmap(source, width, height);
        }
    }

    private ImageResult decodeGif(ImageVideoWrapper source, int width, int height, byte[] bytes)
            throws IOException {
        // The wrapper supplies the mark and reset support that the header sniffing needs, reading
        // through the borrowed bytes.
        final InputStream bis = streamFactory.wrap(source.getStream(), bytes);
        bis.mark(MARK_LIMIT_BYTES);
        final ImageHeaderParser.ImageType type = headerParser.getImageType(bis);
        // Rewinding means that whichever decoder runs next sees the data from its start, not from
        // the point where the header ended.
        bis.reset();
        final ImageResult result;
        // A fallback bitmap decode reads the rewound wrapped stream and passes source.getFileDescriptor() along
        // unchanged.
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = decodeGifFromStream(bis, width, height);
        } else {
            result = null;
        }
        // If we were unable to decode the image as a gif, or the data is not a gif, treat it as a bitmap.
        return result != null ? result
                : decodeBitmap(new ImageVideoWrapper(bis, source.getFileDescriptor()), width, height);
    }

    private ImageResult decodeBitmap(ImageVideoWrapper source, int width, int height)
            throws IOException {
        // This receives either the original wrapper, which has no stream, or a new wrapper around
        // the rewound buffered stream.
        final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
        return bitmapResource != null ? new ImageResult(bitmapResource, null) : null;
    }

    private ImageResult decodeGifFromStream(InputStream is, int width, int height)
            throws IOException {
        final ImageResult result;
        // The gif decoder reads the same buffered stream, already rewound in decodeGif().
        final Resource<GifDrawable> decoded = gifDecoder.decode(is, width,
                height);
        if (decoded != null) {
            final GifDrawable drawable = decoded.get();
            // The gif is kept only when getFrameCount() exceeds 1. Otherwise its getFirstFrame() result is rewrapped with
            // bitmapPool as a bitmap resource.
            if (drawable.getFrameCount() > 1) {
                result = new ImageResult(null, decoded);
            } else {
                // A single frame is kept as a bitmap rather than as a gif.
                final Resource<Bitmap> bitmapResource = new BitmapResource(
                        drawable.getFirstFrame(), bitmapPool);
                result = new ImageResult(bitmapResource, null);
            }
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public String getId() {
        if (cacheId == null) {
            // The id is the gif decoder's id followed by the bitmap decoder's. For example, ids
            // "A" and "B" give "AB".
            cacheId = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return cacheId;
    }

    /**
     * Wraps the source stream so it reads through the supplied buffer. The wrapper is only valid
     * while that pooled buffer is still held.
     */
    static class RecyclingStreamFactory {
        public InputStream wrap(InputStream toWrap, byte[] buffer) {
            return new RecyclableBufferedInputStream(toWrap, buffer);
        }
    }

    /**
     * Creates a new ImageHeaderParser on each call and returns only the detected type. It consumes
     * bytes from the stream, so the caller marks and resets around it.
     */
    static class ImageTypeParser {
        public ImageHeaderParser.ImageType getImageType(InputStream is) throws IOException {
            return new ImageHeaderParser(is).getType();
        }
    }
}
