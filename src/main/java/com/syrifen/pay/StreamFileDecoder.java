/*
 * Adapts a stream decoder so it accepts File sources. decode() opens the file through a
 * FileStreamOpener, gives the stream and requested size to the wrapped decoder, and then closes
 * the stream, ignoring any error from the close. A missing file surfaces as a
 * FileNotFoundException from the opener.
 */
package com.syrifen.pay;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class StreamFileDecoder<T> implements ResourceDecoder<File, T> {
    private static final FileStreamOpener DEFAULT_OPENER = new FileStreamOpener();
    private ResourceDecoder<InputStream, T> decoder;
    private final FileStreamOpener opener;

    public StreamFileDecoder(ResourceDecoder<InputStream, T> decoder) {
      this(decoder, DEFAULT_OPENER);
    }

    /**
     * Package-private constructor that lets a different way of opening files be supplied instead
     * of the shared default opener.
     */
    StreamFileDecoder(ResourceDecoder<InputStream, T> decoder, FileStreamOpener opener) {
      this.decoder = decoder;
      this.opener = opener;
    }

    @Override
    public Resource<T> decode(File source, int width, int height) throws IOException {
        InputStream is = null;

      try {
        is = opener.open(source);
          return decoder.decode(is, width, height);
      } finally {
        // is stays null when open() throws, in which case there is nothing to close.
        if (is != null) {
          // Close failures are swallowed so that they never replace the decoder's result or its
          // exception.
          try {
            is.close();
          } catch (IOException e) {
           //Ignore
          }
        }
      }
    }

    @Override
    public String getId() {
        return "";
    }

  static class FileStreamOpener {
    public InputStream open(File file) throws FileNotFoundException {
      return new FileInputStream(file);
    }
  }
}
