/*
 * Binds the four views of the return-line list screen to QueryBackLineActivity's fields, and
 * clears them on unbind. bind finds each resource id in the source with findRequiredView, then
 * casts it to the field's type. unbind sets the same four fields to null, so the activity stops
 * holding those views.
 */
package com.jalrorex.app.ui.school;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class QueryBackLineActivity$$ViewBinder<T extends QueryBackLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what ButterKnife reports if the required id is missing from the
    // layout, or if the cast to the field's type fails.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = (EasyRecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.rel_progress, "field 'rel_progress'");
    target.rel_progress = (RelativeLayout) finder.castView(view, R.id.rel_progress, "field 'rel_progress'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = (TextView) finder.castView(view, R.id.tv_null, "field 'tv_null'");
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.rel_progress = null;
    target.progress_bar = null;
    target.tv_null = null;
  }
}
