/*
 * Binds the four views that CollectFragment marks with @Bind: bind looks each one up by its ID in
 * the source view and stores it on the fragment cast to the field's type, and unbind sets the same
 * four fields back to null so the fragment stops holding the views.
 */
package com.jalrorex.app.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class CollectFragment$$ViewBinder<T extends com.jalrorex.app.ui.fragment.CollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the layout, and the quoted field name is
    // used in its error message.
    view = finder.findRequiredView(source, R.id.rv_collect, "field 'rv_collect'");
    target.rv_collect = finder.castView(view, R.id.rv_collect, "field 'rv_collect'");
    view = finder.findRequiredView(source, R.id.rel_progress, "field 'rel_progress'");
    target.rel_progress = finder.castView(view, R.id.rel_progress, "field 'rel_progress'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
  }

  @Override
  public void unbind(T target) {
    target.rv_collect = null;
    target.rel_progress = null;
    target.progress_bar = null;
    target.tv_null = null;
  }
}
