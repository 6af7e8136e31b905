/*
 * Binds LineApplyComActivity's progress layout, empty-state text and list view into its fields by
 * resource id, each of which must exist in the layout; unbind nulls all three so the activity
 * drops its view references.
 */
package com.jalrorex.app.ui.z_company.activity.line;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class LineApplyComActivity$$ViewBinder<T extends com.jalrorex.app.ui.z_company.activity.line.LineApplyComActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_progress, "field 'rel_progress'");
    target.rel_progress = finder.castView(view, R.id.rel_progress, "field 'rel_progress'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
    // The field is mRv while the id is rv, and the description passed here uses the field name for
    // lookup failures.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.rel_progress = null;
    target.tv_null = null;
    target.mRv = null;
  }
}
