/*
 * Pass-through decoder for cached files. Width and height are ignored, and the source File itself
 * is wrapped in a new FileResource.
 */
package com.syrifen.pay;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File source, int width, int height) {
        return new FileResource(source);
    }

    @Override
    public String getId() {
        return "";
    }
}
