// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's Resource: a() = recycle.
package bukaopu.pipsdk.paychannel.glide.load.engine;

public interface Resource<Z> {
    Z get();

    int getSize();

    void a();
}
