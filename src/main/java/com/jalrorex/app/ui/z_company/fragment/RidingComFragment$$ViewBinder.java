/*
 * Wires the fragment's four annotated view fields to views found in a layout source and releases
 * them again. bind must run once the layout exists, and unbind drops the references so the
 * fragment no longer holds those views.
 */
package com.jalrorex.app.ui.z_company.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class RidingComFragment$$ViewBinder<T extends RidingComFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and castView then narrows
    // the plain View to the type of the matching field.
    view = (View) finder.findRequiredView(source, R.id.rv_riding, "field 'mRv'");
    target.mRv = (EasyRecyclerView) finder.castView(view, R.id.rv_riding, "field 'mRv'");
    view = (View) finder.findRequiredView(source, R.id.rel_progress, "field 'rel_progress'");
    target.rel_progress = (RelativeLayout) finder.castView(view, R.id.rel_progress, "field 'rel_progress'");
    view = (View) finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = (TextView) finder.castView(view, R.id.tv_null, "field 'tv_null'");
    view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.rel_progress = null;
    target.tv_null = null;
    target.tv_tips = null;
  }
}
