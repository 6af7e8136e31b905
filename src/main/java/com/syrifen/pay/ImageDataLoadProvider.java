package com.syrifen.pay;

import android.graphics.Bitmap;

import bukaopu.pipsdk.paychannel.glide.load.Encoder;
import bukaopu.pipsdk.paychannel.glide.load.ResourceDecoder;
import bukaopu.pipsdk.paychannel.glide.load.ResourceEncoder;
import bukaopu.pipsdk.paychannel.glide.load.engine.bitmap_recycle.BitmapPool;
import bukaopu.pipsdk.paychannel.glide.load.model.h;
import bukaopu.pipsdk.paychannel.glide.load.resource.gif.b;
import bukaopu.pipsdk.paychannel.glide.provider.DataLoadProvider;

import java.io.File;
import java.io.InputStream;

public class ImageDataLoadProvider implements DataLoadProvider<h, ImageResult> {
  private final Encoder<h> sourceEncoder;
  private final ResourceEncoder<ImageResult> resourceEncoder;
  private final ResourceDecoder<h, ImageResult>
      streamDecoder;
  private final ResourceDecoder<File, ImageResult> fileDecoder;

  /**
   * Constructor for a DataLoadProvider that will uses the given Bitmap and {@link b}
   * {@link DataLoadProvider}s to handle encoding and decoding {@link ImageResult}s.
   *
   * @param bitmapProvider      The Bitmap provider.
   * @param gifProvider         The {@link b} provider.
   * @param bitmapPool            The {@link BitmapPool} to use to obtain Bitmaps.
   */
  public ImageDataLoadProvider(
      DataLoadProvider<h, Bitmap> bitmapProvider,
      DataLoadProvider<InputStream, b> gifProvider,
      BitmapPool bitmapPool) {

    // One combined decoder serves both inputs. The file decoder wraps it through
    // StreamResourceDecoder, so files and h sources go through the same decoder.
    ResourceDecoder<h, ImageResult> streamDecoder =
        new ImageResultDecoder(bitmapProvider.d(), gifProvider.d(), bitmapPool);
    fileDecoder = new StreamFileDecoder<>(new StreamResourceDecoder(streamDecoder));
    this.streamDecoder = streamDecoder;
    // The encoder receives both the bitmap and the gif resource encoders, so either kind of
    // ImageResult can be written.
    resourceEncoder = new ImageResultEncoder(bitmapProvider.c(), gifProvider.c());
    // The source encoder comes only from the bitmap provider; the gif provider's source encoder is
    // not used here.
    sourceEncoder = bitmapProvider.a();
  }


  @Override
  public Encoder<h> a() {
    return sourceEncoder;
  }

  @Override
  public ResourceEncoder<ImageResult> c() {
    return resourceEncoder;
  }

  @Override
  public ResourceDecoder<h, ImageResult> d() {
    return streamDecoder;
  }

  @Override
  public ResourceDecoder<File, ImageResult> e() {
    return fileDecoder;
  }
}
