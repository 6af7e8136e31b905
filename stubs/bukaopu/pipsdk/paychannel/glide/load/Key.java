// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's Key: adds itself to a cache key digest.
package bukaopu.pipsdk.paychannel.glide.load;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface Key {
    void a(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
