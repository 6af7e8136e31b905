// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's BitmapPool: a(width, height, config) = get a reusable bitmap, or null.
package bukaopu.pipsdk.paychannel.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap a(int width, int height, Bitmap.Config config);
}
