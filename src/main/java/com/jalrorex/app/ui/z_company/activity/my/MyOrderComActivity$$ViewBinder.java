/*
 * Fills MyOrderComActivity's three @Bind fields. bind finds each required view by id in source and
 * casts it into the target field. The recycler view with id rv_order goes into the field mRv, not
 * a field named after the id. unbind sets all three fields back to null.
 */
package com.jalrorex.app.ui.z_company.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class MyOrderComActivity$$ViewBinder<T extends MyOrderComActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_progress, "field 'rel_progress'");
    target.rel_progress = finder.castView(view, R.id.rel_progress, "field 'rel_progress'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
    // The id and the field name differ here: R.id.rv_order is assigned to mRv, and the label
    // string names mRv.
    view = finder.findRequiredView(source, R.id.rv_order, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_order, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.rel_progress = null;
    target.tv_null = null;
    target.mRv = null;
  }
}
