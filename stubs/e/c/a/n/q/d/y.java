// Stand-in for the obfuscated Glide 4 RoundedCorners e.c.a.n.q.d.y: rounds the image's corners with
// the given radius in pixels, as a served Glide 3 transformation.
package e.c.a.n.q.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class y {
    private final int roundingRadius;

    public y(int roundingRadius) {
        if (roundingRadius <= 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0.");
        }
        this.roundingRadius = roundingRadius;
    }

    public BitmapTransformation toBitmapTransformation(Context context) {
        return new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                int width = toTransform.getWidth();
                int height = toTransform.getHeight();
                Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
                if (result == null) {
                    result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), roundingRadius, roundingRadius, paint);
                return result;
            }

            @Override
            public String getId() {
                return "e.c.a.n.q.d.y" + roundingRadius;
            }
        };
    }
}
