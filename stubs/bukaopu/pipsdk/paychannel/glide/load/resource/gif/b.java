// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's GifDrawable (served Glide 3): c() = first frame, d() = frame count.
package bukaopu.pipsdk.paychannel.glide.load.resource.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class b extends GifDrawable {

    /** The same gif with another first frame and frame transformation. */
    public b(GifDrawable other, Bitmap firstFrame, Transformation<Bitmap> frameTransformation) {
        super(other, firstFrame, frameTransformation);
    }

    public Bitmap c() {
        return getFirstFrame();
    }

    public int d() {
        return getFrameCount();
    }
}
