// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's BitmapTransformation: is the served Glide 3 one, so glide.f hands it to Glide;
// the transform Glide calls goes to a(pool, bitmap, width, height).
package bukaopu.pipsdk.paychannel.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import bukaopu.pipsdk.paychannel.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class c extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public c(Context context) {
        super(context);
    }

    protected abstract Bitmap a(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    protected final Bitmap transform(final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
                                     Bitmap toTransform, int outWidth, int outHeight) {
        return a(new BitmapPool() {
            @Override
            public Bitmap a(int width, int height, Bitmap.Config config) {
                return pool.get(width, height, config);
            }
        }, toTransform, outWidth, outHeight);
    }
}
