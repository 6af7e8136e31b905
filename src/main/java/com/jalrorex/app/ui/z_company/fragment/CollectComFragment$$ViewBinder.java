/*
 * Binds the four views of the collect fragment's layout into the target's fields by resource id,
 * and releases them again. bind looks up each view in source and casts it to the field's type,
 * passing a field description for error messages. unbind sets the same four fields back to null so
 * the target stops holding the views.
 */
package com.jalrorex.app.ui.z_company.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class CollectComFragment$$ViewBinder<T extends com.jalrorex.app.ui.z_company.fragment.CollectComFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails during bind instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.rv_collect, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_collect, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.rel_progress, "field 'rel_progress'");
    target.rel_progress = finder.castView(view, R.id.rel_progress, "field 'rel_progress'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
    target.rel_progress = null;
    target.progress_bar = null;
    target.tv_null = null;
  }
}
