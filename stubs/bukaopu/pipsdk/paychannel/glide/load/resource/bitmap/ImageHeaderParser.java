// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's ImageHeaderParser (served Glide 3 reads the header): b() = getType.
package bukaopu.pipsdk.paychannel.glide.load.resource.bitmap;

import java.io.IOException;
import java.io.InputStream;

public class ImageHeaderParser {
    public enum ImageType {
        GIF, JPEG, PNG_A, PNG, UNKNOWN
    }

    private final com.bumptech.glide.load.resource.bitmap.ImageHeaderParser parser;

    public ImageHeaderParser(InputStream is) {
        parser = new com.bumptech.glide.load.resource.bitmap.ImageHeaderParser(is);
    }

    public ImageType b() throws IOException {
        return ImageType.valueOf(parser.getType().name());
    }
}
