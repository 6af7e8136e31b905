/*
 * Binds the search result screen's four views into the activity's fields for ButterKnife. The
 * booking button gets a debouncing listener that passes the clicked view to the activity's
 * onClick, and unbind clears all four fields.
 */
package com.jalrorex.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_null_list, "field 'tv_null_list'");
    target.tv_null_list = finder.castView(view, R.id.tv_null_list, "field 'tv_null_list'");
    view = finder.findRequiredView(source, R.id.tv_trumpet, "field 'tv_trumpet'");
    target.tv_trumpet = finder.castView(view, R.id.tv_trumpet, "field 'tv_trumpet'");
    view = finder.findRequiredView(source, R.id.rv_search_result, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_search_result, "field 'mRv'");
    // The same view reference is used both for the field cast and for the click listener.
    view = finder.findRequiredView(source, R.id.btn_bespoke, "field 'btn_bespoke' and method 'onClick'");
    target.btn_bespoke = finder.castView(view, R.id.btn_bespoke, "field 'btn_bespoke'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because onClick switches on view.getId() to find
        // R.id.btn_bespoke.
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_null_list = null;
    target.tv_trumpet = null;
    target.mRv = null;
    target.btn_bespoke = null;
  }
}
