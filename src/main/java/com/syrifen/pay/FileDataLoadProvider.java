/*
 * Glide load provider for File results. Source data arrives as an InputStream and is written to
 * the cache by a StreamEncoder. Cached Files are wrapped in FileResources by FileResourceDecoder,
 * and results are encoded with DefaultResourceEncoder. The source decoder always throws, so a load
 * using this provider has to avoid decoding straight from the stream.
 */
package com.syrifen.pay;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;
import java.io.InputStream;

public class FileDataLoadProvider implements DataLoadProvider<InputStream, File> {
  /**
   * The decoder has no fields, so one static instance is shared by every provider.
   */
  private static final InputStreamFileDecoder UNSUPPORTED_STREAM_DECODER =
      new InputStreamFileDecoder();
  private final ResourceDecoder<File, File> fileDecoder = new FileResourceDecoder();
  private final Encoder<InputStream> streamEncoder = new StreamEncoder();


    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return streamEncoder;
    }

    @Override
    public ResourceEncoder<File> getEncoder() {
        return DefaultResourceEncoder.get();
    }

    @Override
    public ResourceDecoder<InputStream, File> getSourceDecoder() {
        return UNSUPPORTED_STREAM_DECODER;
    }

    @Override
    public ResourceDecoder<File, File> getCacheDecoder() {
        return fileDecoder;
    }

    private static class InputStreamFileDecoder implements ResourceDecoder<InputStream, File> {

        @Override
        public Resource<File> decode(InputStream source, int width, int height) {
            // This throws an Error rather than returning null, so a load that reaches this path
            // fails with the message shown instead of producing an empty result.
            throw new Error("You cannot decode a File from an InputStream by default, try either"
                    + " #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder)"
                    + " to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }

}
