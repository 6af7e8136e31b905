// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's Transformation: a(resource, width, height) = transform.
package bukaopu.pipsdk.paychannel.glide.load;

import bukaopu.pipsdk.paychannel.glide.load.engine.Resource;

public interface Transformation<T> {
    Resource<T> a(Resource<T> resource, int outWidth, int outHeight);

    String getId();
}
