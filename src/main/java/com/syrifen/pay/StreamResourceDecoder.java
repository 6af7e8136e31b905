package com.syrifen.pay;

import bukaopu.pipsdk.paychannel.glide.load.ResourceDecoder;
import bukaopu.pipsdk.paychannel.glide.load.engine.Resource;
import bukaopu.pipsdk.paychannel.glide.load.model.h;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceDecoder} that decodes an {@link java.io.InputStream} by wrapping it in an
 * {@link h} and passing it to the given {@link h} decoder.
 */
public class StreamResourceDecoder implements ResourceDecoder<InputStream, ImageResult> {
  private final ResourceDecoder<h, ImageResult> decoder;


  public StreamResourceDecoder(ResourceDecoder<h, ImageResult> decoder) {
    this.decoder = decoder;
  }

  @Override
  public String getId() {
    // Reuses the wrapped decoder's id, so this wrapper adds nothing of its own to the id.
    return decoder.getId();
  }

  @Override
  public Resource<ImageResult> a(InputStream source, int width, int height)
      throws IOException {
    // Wraps the stream in an h with null as its second argument before delegating; width and
    // height pass through unchanged.
    return decoder.a(new h(source, null), width, height);
  }

}
