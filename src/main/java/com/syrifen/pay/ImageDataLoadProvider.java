package com.syrifen.pay;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;
import java.io.InputStream;

public class ImageDataLoadProvider implements DataLoadProvider<ImageVideoWrapper, ImageResult> {
  private final Encoder<ImageVideoWrapper> sourceEncoder;
  private final ResourceEncoder<ImageResult> resourceEncoder;
  private final ResourceDecoder<ImageVideoWrapper, ImageResult>
      streamDecoder;
  private final ResourceDecoder<File, ImageResult> fileDecoder;

  /**
   * Constructor for a DataLoadProvider that will uses the given Bitmap and {@link GifDrawable}
   * {@link DataLoadProvider}s to handle encoding and decoding {@link ImageResult}s.
   *
   * @param bitmapProvider      The Bitmap provider.
   * @param gifProvider         The {@link GifDrawable} provider.
   * @param bitmapPool            The {@link BitmapPool} to use to obtain Bitmaps.
   */
  public ImageDataLoadProvider(
      DataLoadProvider<ImageVideoWrapper, Bitmap> bitmapProvider,
      DataLoadProvider<InputStream, GifDrawable> gifProvider,
      BitmapPool bitmapPool) {

    // One combined decoder serves both inputs. The file decoder wraps it through
    // StreamResourceDecoder, so files and ImageVideoWrapper sources go through the same decoder.
    ResourceDecoder<ImageVideoWrapper, ImageResult> streamDecoder =
        new ImageResultDecoder(bitmapProvider.getSourceDecoder(), gifProvider.getSourceDecoder(), bitmapPool);
    fileDecoder = new StreamFileDecoder<>(new StreamResourceDecoder(streamDecoder));
    this.streamDecoder = streamDecoder;
    // The encoder receives both the bitmap and the gif resource encoders, so either kind of
    // ImageResult can be written.
    resourceEncoder = new ImageResultEncoder(bitmapProvider.getEncoder(), gifProvider.getEncoder());
    // The source encoder comes only from the bitmap provider; the gif provider's source encoder is
    // not used here.
    sourceEncoder = bitmapProvider.getSourceEncoder();
  }


  @Override
  public Encoder<ImageVideoWrapper> getSourceEncoder() {
    return sourceEncoder;
  }

  @Override
  public ResourceEncoder<ImageResult> getEncoder() {
    return resourceEncoder;
  }

  @Override
  public ResourceDecoder<ImageVideoWrapper, ImageResult> getSourceDecoder() {
    return streamDecoder;
  }

  @Override
  public ResourceDecoder<File, ImageResult> getCacheDecoder() {
    return fileDecoder;
  }
}
