// Stand-in for the shaded, obfuscated Glide 3 inside a payment SDK (bukaopu.pipsdk.paychannel.glide,
// not served), used only by com.syrifen.pay's image plumbing. Glide 3's GifDrawableTransformation: applies a bitmap transformation to a gif's first
// frame and, through the gif's frame transformation, to every later frame.
package bukaopu.pipsdk.paychannel.glide.load.resource.gif;

import android.graphics.Bitmap;

import bukaopu.pipsdk.paychannel.glide.load.Transformation;
import bukaopu.pipsdk.paychannel.glide.load.engine.Resource;
import bukaopu.pipsdk.paychannel.glide.load.engine.bitmap_recycle.BitmapPool;

public class e implements Transformation<b> {
    private final Transformation<Bitmap> wrapped;
    private final BitmapPool bitmapPool;

    public e(Transformation<Bitmap> wrapped, BitmapPool bitmapPool) {
        this.wrapped = wrapped;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<b> a(Resource<b> resource, int outWidth, int outHeight) {
        b drawable = resource.get();
        Resource<Bitmap> firstFrame = new bukaopu.pipsdk.paychannel.glide.load.resource.bitmap.b(drawable.c(), bitmapPool);
        Resource<Bitmap> transformed = wrapped.a(firstFrame, outWidth, outHeight);
        if (transformed.equals(firstFrame)) {
            return resource;
        }
        final b changed = new b(drawable, transformed.get(), new com.bumptech.glide.load.Transformation<Bitmap>() {
            @Override
            public com.bumptech.glide.load.engine.Resource<Bitmap> transform(
                    final com.bumptech.glide.load.engine.Resource<Bitmap> frame, int width, int height) {
                final Resource<Bitmap> out = wrapped.a(
                        new bukaopu.pipsdk.paychannel.glide.load.resource.bitmap.b(frame.get(), bitmapPool), width, height);
                return new com.bumptech.glide.load.engine.Resource<Bitmap>() {
                    @Override
                    public Bitmap get() {
                        return out.get();
                    }

                    @Override
                    public int getSize() {
                        return out.getSize();
                    }

                    @Override
                    public void recycle() {
                        out.a();
                    }
                };
            }

            @Override
            public String getId() {
                return wrapped.getId();
            }
        });
        return new Resource<b>() {
            @Override
            public b get() {
                return changed;
            }

            @Override
            public int getSize() {
                return changed.getData().length + changed.c().getAllocationByteCount();
            }

            @Override
            public void a() {
                changed.stop();
                changed.recycle();
            }
        };
    }

    @Override
    public String getId() {
        return wrapped.getId();
    }
}
