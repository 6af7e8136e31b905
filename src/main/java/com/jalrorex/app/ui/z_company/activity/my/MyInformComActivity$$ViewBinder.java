/*
 * Fills MyInformComActivity's four @Bind fields: the recycler view, the progress container, the
 * spinner and the empty-text view. bind finds each required view by id in source and casts it into
 * the field of the same name on target. unbind sets all four back to null, so the activity stops
 * holding views after unbinding.
 */
package com.jalrorex.app.ui.z_company.activity.my;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class MyInformComActivity$$ViewBinder<T extends MyInformComActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name match one to one here. The string only labels the field for the
    // library's messages.
    view = finder.findRequiredView(source, R.id.rv_inform, "field 'rv_inform'");
    target.rv_inform = finder.castView(view, R.id.rv_inform, "field 'rv_inform'");
    view = finder.findRequiredView(source, R.id.rel_progress, "field 'rel_progress'");
    target.rel_progress = finder.castView(view, R.id.rel_progress, "field 'rel_progress'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
  }

  /**
   * This nulls exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.rv_inform = null;
    target.rel_progress = null;
    target.progress_bar = null;
    target.tv_null = null;
  }
}
