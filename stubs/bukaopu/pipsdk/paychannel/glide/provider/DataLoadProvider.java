// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's DataLoadProvider: a() = source encoder, c() = encoder, d() = source decoder,
// e() = cache decoder.
package bukaopu.pipsdk.paychannel.glide.provider;

import bukaopu.pipsdk.paychannel.glide.load.Encoder;
import bukaopu.pipsdk.paychannel.glide.load.ResourceDecoder;
import bukaopu.pipsdk.paychannel.glide.load.ResourceEncoder;

import java.io.File;

public interface DataLoadProvider<T, Z> {
    Encoder<T> a();

    ResourceEncoder<Z> c();

    ResourceDecoder<T, Z> d();

    ResourceDecoder<File, Z> e();
}
