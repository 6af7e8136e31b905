/*
 * Glide bitmap transformation that redraws an image with rounded corners of a fixed radius,
 * keeping its width and height. The radius is converted from dp to pixels once, in the
 * constructor. The rounded pixel value also goes into getId, so transformations with different
 * radii get different ids.
 */
package com.syrifen.pay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius;

    /**
     * 设置圆角剪裁半径(内部剪裁，不会改变图片宽高)
     *
     * @param context
     * @param dp      设置圆角半径
     */
    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Uses the system display density, e.g. 5 dp at density 3.0 gives a 15-pixel radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;

    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,final int outWidth, final int outHeight) {
        return roundCorners(pool, toTransform);
    }

    @Override
    public String getId() {
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }

    /**
     * 根据原图绘制圆角图片
     */
    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled ARGB_8888 bitmap of the source's size when the pool has one, and
        // allocates a new one otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // A clamped shader paints the source through the rounded rectangle, so only pixels inside
        // it are drawn.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);


        return result;
    }
}
