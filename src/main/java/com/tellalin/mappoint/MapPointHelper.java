/*
 * Turns a state, a boarding or alighting flag, a text size and a label into a marker Bitmap.
 * getInstance keeps one helper per process holding only the screen density, which sets the
 * padding; generateBitmap measures the label, sizes the bitmap around a rounded label box and a
 * circle below it, and fills both with the colour colorOf picks. Each call creates a new bitmap,
 * so callers own it.
 */
package com.tellalin.mappoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

/**
 * Draws the station markers of the maps: a label with the station name (and time) above a dot.
 * The colour tells the state (near, far, chosen), the letter in the dot tells boarding (上) or
 * alighting (下).
 */
public class MapPointHelper {

    public enum State {
        NEAR, FAR, CHOOSE
    }

    public enum Station {
        UP, DOWN
    }

    private static MapPointHelper instance;

    private final float density;

    private MapPointHelper(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Lazily creates one helper from the application context so no activity is held; the density
     * read at that first call is used for every later bitmap.
     */
    public static synchronized MapPointHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MapPointHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param textSize text size in pixels
     * @param name     station name
     * @param time     time at the station, may be empty
     */
    public Bitmap generateBitmap(State state, Station station, int textSize, String name, String time) {
        // Time is appended after a space only when non-empty; a null name with an empty time gives
        // null, which becomes an empty label.
        String label = TextUtils.isEmpty(time) ? name : name + " " + time;
        if (label == null) {
            label = "";
        }
        int color = colorOf(state);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        Rect bounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), bounds);

        // Worked sizes for density 2, textSize 24 and a text 100 px wide: padding 12, radius 24,
        // labelWidth 124, labelHeight 48, width max(124, 48) = 124, height 48 + 12 + 48 = 108.
        int padding = (int) (6 * density);
        int radius = textSize;
        // The minimum of 1 keeps the width positive for an empty label, since createBitmap rejects
        // a zero width.
        int labelWidth = Math.max(bounds.width(), 1) + padding * 2;
        int labelHeight = textSize + padding * 2;
        // The bitmap is as wide as the wider of label and circle, and both are centred on it.
        int width = Math.max(labelWidth, radius * 2);
        int height = labelHeight + padding + radius * 2;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);

        float left = (width - labelWidth) / 2f;
        canvas.drawRoundRect(new RectF(left, 0, left + labelWidth, labelHeight), padding, padding, fill);
        // Places the baseline so the font's full height, descent minus ascent, is centred on the
        // textSize-high band below the top padding.
        canvas.drawText(label, left + padding, padding - textPaint.ascent() - (textPaint.descent() - textPaint.ascent() - textSize) / 2f, textPaint);

        float cx = width / 2f;
        // The circle starts one padding below the label box and touches the bitmap's bottom edge.
        float cy = labelHeight + padding + radius;
        canvas.drawCircle(cx, cy, radius, fill);
        String letter = station == Station.UP ? "上" : "下";
        float letterWidth = textPaint.measureText(letter);
        // Moving the baseline down by half of ascent plus descent centres the glyph on cy;
        // measureText centres it horizontally.
        canvas.drawText(letter, cx - letterWidth / 2f, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        return bitmap;
    }

    /**
     * NEAR and any other value share the last branch; a null state throws NullPointerException at
     * the switch.
     */
    private static int colorOf(State state) {
        switch (state) {
            case CHOOSE:
                return Color.rgb(0xFF, 0x6A, 0x00);
            case FAR:
                return Color.rgb(0x99, 0x99, 0x99);
            case NEAR:
            default:
                return Color.rgb(0x2E, 0x7C, 0xF6);
        }
    }
}
