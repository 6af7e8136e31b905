/*
 * Connects RidingFragment's five view fields to the views with matching ids in its layout, and
 * releases them again. bind must run after the layout exists and before the fields are used;
 * unbind clears the same five fields.
 */
package com.jalrorex.app.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

/**
 * RidingFragment界面的ViewBinder
 */

public class RidingFragment$$ViewBinder<T extends RidingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by id and then cast to its field's type; the quoted text names
        // the field, so a missing or wrongly typed view is reported against it.
        view = finder.findRequiredView(source, R.id.rv_riding, "field 'rv_riding'");
        target.rv_riding = finder.castView(view, R.id.rv_riding, "field 'rv_riding'");
        view = finder.findRequiredView(source, R.id.rel_progress, "field 'rel_progress'");
        target.rel_progress = finder.castView(view, R.id.rel_progress, "field 'rel_progress'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
        target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
        view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
        target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
        target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be collected once the layout is gone.
        target.rv_riding = null;
        target.rel_progress = null;
        target.progress_bar = null;
        target.tv_null = null;
        target.tv_tips = null;
    }
}
