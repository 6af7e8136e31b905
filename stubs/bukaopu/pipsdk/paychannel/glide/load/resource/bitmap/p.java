// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's RecyclableBufferedInputStream (served Glide 3).
package bukaopu.pipsdk.paychannel.glide.load.resource.bitmap;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

public class p extends RecyclableBufferedInputStream {
    public p(InputStream in, byte[] buffer) {
        super(in, buffer);
    }
}
