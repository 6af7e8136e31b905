// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's ResourceDecoder: a(source, width, height) = decode.
package bukaopu.pipsdk.paychannel.glide.load;

import java.io.IOException;

import bukaopu.pipsdk.paychannel.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
    Resource<Z> a(T source, int width, int height) throws IOException;

    String getId();
}
