/*
 * Wraps a File as a Glide resource by passing it to SimpleResource, without adding any behaviour.
 */
package com.syrifen.pay;

import java.io.File;

public class FileResource extends SimpleResource<File>{


    public FileResource(File file) {
        super(file);
    }
}
