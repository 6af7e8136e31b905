/*
 * Binds LineDetailMapActivity: the back view gets a debounced listener that calls onViewClicked(),
 * and mapLine is read from a colour resource using the source view's context. unbind() may run
 * only once; it detaches the back listener and drops the target, leaving mapLine as it is.
 */
package com.jalrorex.app.ui.activity.normal.linemap;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class LineDetailMapActivity_ViewBinding implements Unbinder {
    private LineDetailMapActivity target;

    private View viewBackImageview;

    @UiThread
    public LineDetailMapActivity_ViewBinding(LineDetailMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LineDetailMapActivity_ViewBinding(final LineDetailMapActivity target, View source) {
        this.target = target;

        View view;
        // Only a listener is bound here; the activity has no field for this view, and a missing id
        // throws during construction.
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onViewClicked'");
        viewBackImageview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        Context context = source.getContext();
        target.mapLine = ContextCompat.getColor(context, R.color.map_line_blue);
    }

    @Override
    @CallSuper
    public void unbind() {
        LineDetailMapActivity target = this.target;
        // A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBackImageview.setOnClickListener(null);
        viewBackImageview = null;
    }
}
