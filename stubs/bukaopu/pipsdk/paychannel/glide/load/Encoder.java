// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's Encoder: writes data to a stream.
package bukaopu.pipsdk.paychannel.glide.load;

import java.io.OutputStream;

public interface Encoder<T> {
    boolean a(T data, OutputStream os);

    String getId();
}
