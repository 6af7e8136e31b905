/*
 * Binds the order list screen's four views from their layout ids onto the activity's fields. On
 * unbind it sets those fields back to null so the activity no longer holds the views.
 */
package com.jalrorex.app.ui.lamai;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class LamaiOrderListActivity$$ViewBinder<T extends com.jalrorex.app.ui.lamai.LamaiOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the layout,
    // so all four ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rel_base_loading, "field 'rel_base_loading'");
    target.rel_base_loading = finder.castView(view, R.id.rel_base_loading, "field 'rel_base_loading'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.rel_base_loading = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.mRv = null;
  }
}
