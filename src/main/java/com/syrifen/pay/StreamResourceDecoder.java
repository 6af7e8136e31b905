package com.syrifen.pay;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ResourceDecoder} that decodes an {@link java.io.InputStream} by wrapping it in an
 * {@link ImageVideoWrapper} and passing it to the given {@link ImageVideoWrapper} decoder.
 */
public class StreamResourceDecoder implements ResourceDecoder<InputStream, ImageResult> {
  private final ResourceDecoder<ImageVideoWrapper, ImageResult> decoder;


  public StreamResourceDecoder(ResourceDecoder<ImageVideoWrapper, ImageResult> decoder) {
    this.decoder = decoder;
  }

  @Override
  public String getId() {
    // Reuses the wrapped decoder's id, so this wrapper adds nothing of its own to the id.
    return decoder.getId();
  }

  @Override
  public Resource<ImageResult> decode(InputStream source, int width, int height)
      throws IOException {
    // Wraps the stream in an ImageVideoWrapper with null as its second argument before delegating; width and
    // height pass through unchanged.
    return decoder.decode(new ImageVideoWrapper(source, null), width, height);
  }

}
