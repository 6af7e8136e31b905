/*
 * Connects HotSearchResultActivity's layout to its fields. bind finds the loading panel, progress
 * bar, empty-text view, result list and booking button by id, and sends clicks on the button to
 * the activity's onClick. unbind sets those five fields back to null.
 */
package com.jalrorex.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class HotSearchResultActivity$$ViewBinder<T extends HotSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_loading, "field 'rel_loading'");
    target.rel_loading = finder.castView(view, R.id.rel_loading, "field 'rel_loading'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
    view = finder.findRequiredView(source, R.id.rv_hot_search, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_hot_search, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.btn_bespoke, "field 'btn_bespoke' and method 'onClick'");
    target.btn_bespoke = finder.castView(view, R.id.btn_bespoke, "field 'btn_bespoke'");
    // Only the booking button gets a listener; the debouncing wrapper forwards the raw view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rel_loading = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.mRv = null;
    target.btn_bespoke = null;
  }
}
