// Stand-in for cn.qqtheme.framework's wheel pickers (WheelPicker, not served): a dialog at the
// bottom of the screen with a Cancel / OK bar over a row of number wheels, each with its label.
// Subclasses add their wheels and report the picked values on OK.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * show builds a new dialog on each call: a button bar, an optional top line, the row that
 * makeWheels fills through addWheel, and a closing divider. Setters only affect dialogs shown
 * after them. Cancel just dismisses; OK dismisses, then calls onSubmit, where subclasses read the
 * wheels' values.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private int textSize = 16;
    private int textColor = Color.BLACK;
    private int labelTextColor = Color.BLACK;
    private int dividerColor = Color.LTGRAY;
    private boolean topLineVisible = true;
    private int topLineColor = Color.LTGRAY;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int pressedTextColor = Color.GRAY;
    private LinearLayout wheels;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    /** Adds the wheels with addWheel. */
    protected abstract void makeWheels();

    /** OK was pressed. */
    protected abstract void onSubmit();

    protected NumberPicker addWheel(int min, int max, int value, String label) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // A start outside min..max is clamped, so setSelectedItem(30, 0) on the 0–23 hour wheel
        // starts at 23.
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return twoDigits(v);
            }
        });
        wheel.setTextColor(textColor);
        // NumberPicker.setTextSize takes pixels, so the sp size is scaled by scaledDensity; the
        // TextViews get sp directly.
        wheel.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(labelTextColor);
            labelView.setTextSize(textSize);
            wheels.addView(labelView);
        }
        return wheel;
    }

    protected static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(android.R.string.cancel, cancelTextColor);
        TextView submit = button(android.R.string.ok, submitTextColor);
        bar.addView(cancel);
        View space = new View(activity);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        if (topLineVisible) {
            root.addView(line(topLineColor));
        }
        wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(wheels);
        root.addView(line(dividerColor));
        makeWheels();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    private TextView button(int text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(textSize);
        int[][] states = {{android.R.attr.state_pressed}, {}};
        view.setTextColor(new ColorStateList(states, new int[]{pressedTextColor, color}));
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private View line(int color) {
        View line = new View(activity);
        line.setBackgroundColor(color);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
