/*
 * Binds the fragment's nine annotated view fields from its inflated layout, casting each to its
 * field type. It also sends clicks on the two buttons and the two add icons to the fragment's
 * onClick. ButterKnife.bind in the fragment's onCreateView leads here, and unbind clears every
 * field again.
 */
package com.jalrorex.app.ui.lamai.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;
import com.jalrorex.app.ui.lamai.view.DefinedListView;

public class LamaiStationFragment$$ViewBinder<T extends LamaiStationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the id is missing, findRequiredView fails, and the description string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.ll_start, "field 'll_start'");
    target.ll_start = finder.castView(view, R.id.ll_start, "field 'll_start'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = finder.castView(view, R.id.btn_start, "field 'btn_start'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end, "field 'll_end'");
    target.ll_end = finder.castView(view, R.id.ll_end, "field 'll_end'");
    view = finder.findRequiredView(source, R.id.btn_end, "field 'btn_end' and method 'onClick'");
    target.btn_end = finder.castView(view, R.id.btn_end, "field 'btn_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id iv_start_station is bound to the field iv_start_add, and iv_end_station is bound to
    // iv_end_add in the same way.
    view = finder.findRequiredView(source, R.id.iv_start_station, "field 'iv_start_add' and method 'onClick'");
    target.iv_start_add = finder.castView(view, R.id.iv_start_station, "field 'iv_start_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_end_station, "field 'iv_end_add' and method 'onClick'");
    target.iv_end_add = finder.castView(view, R.id.iv_end_station, "field 'iv_end_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_single, "field 'lv_single'");
    target.lv_single = finder.castView(view, R.id.lv_single, "field 'lv_single'");
    // v_line is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.lv_two, "field 'lv_two'");
    target.lv_two = finder.castView(view, R.id.lv_two, "field 'lv_two'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its references to the views; the click listeners
    // stay attached to the views themselves.
    target.ll_start = null;
    target.btn_start = null;
    target.ll_end = null;
    target.btn_end = null;
    target.iv_start_add = null;
    target.iv_end_add = null;
    target.lv_single = null;
    target.v_line = null;
    target.lv_two = null;
  }
}
