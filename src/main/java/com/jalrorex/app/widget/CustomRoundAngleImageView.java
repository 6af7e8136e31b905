/*
 * Image view that clips what it draws to a rectangle with rounded corners, using the size recorded
 * at each layout.
 */
package com.jalrorex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Zero until the first onLayout, so any draw before layout skips the clip.
     */
    float width, height;

    public CustomRoundAngleImageView(Context context) {
        // Chaining reaches the three-argument constructor, so init runs more than once; it only
        // sets a layer type, so repeats change nothing.
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // Below API 18 clipPath is not supported on hardware-accelerated canvases, so the view
        // draws in software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // clip to a rectangle with rounded corners of radius 12
        if (width >= 12 && height > 12) {
            // Each edge stops 12 pixels before a corner and quadTo bends to the next edge with the
            // corner as control point, e.g. at width 200 the top edge runs from x 12 to 188.
            Path path = new Path();
            path.moveTo(12, 0);

            path.lineTo(width - 12, 0);
            path.quadTo(width, 0, width, 12);

            path.lineTo(width, height - 12);
            path.quadTo(width, height, width - 12, height);

            path.lineTo(12, height);
            path.quadTo(0, height, 0, height - 12);

            path.lineTo(0, 12);
            path.quadTo(0, 0, 12, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Saved here because onDraw needs the laid-out size to build the path.
        width = getWidth();
        height = getHeight();
    }

}
