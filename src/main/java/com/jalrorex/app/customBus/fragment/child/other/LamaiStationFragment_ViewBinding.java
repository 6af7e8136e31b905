/*
 * Connects a LamaiStationFragment to its layout views. The constructor pulls nine views from
 * source by id into the fragment: two layouts, two buttons, two image views, two list views and a
 * plain separator view. The start and end buttons and the two image views get debounced listeners
 * that hand the clicked view to the fragment's onClick, which must branch on it. unbind runs once,
 * clearing the target, then the nine fields, then the four listeners through the views kept here.
 */
package com.jalrorex.app.customBus.fragment.child.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

/**
 * Binds LamaiStationFragment's fields to views in its layout and sends clicks on four of them to
 * its onClick. unbind reverses both steps.
 */
public class LamaiStationFragment_ViewBinding implements Unbinder {
  private LamaiStationFragment target;

  /**
   * There is one reference per clickable view, kept so unbind can detach the listeners after the
   * matching fragment fields are already null.
   */
  private View btnStartView;
  private View btnEndView;
  private View ivStartAddView;
  private View ivEndAddView;

  @UiThread
  public LamaiStationFragment_ViewBinding(final LamaiStationFragment target, View source) {
    this.target = target;

    View view;
    target.ll_start = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = Utils.castView(view, R.id.btn_start, "field 'btn_start'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_end = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'll_end'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btn_end' and method 'onClick'");
    target.btn_end = Utils.castView(view, R.id.btn_end, "field 'btn_end'", Button.class);
    btnEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named iv_start_add but the view id is iv_start_station. The message string uses
    // the field name, so a lookup failure names iv_start_add.
    view = Utils.findRequiredView(source, R.id.iv_start_station, "field 'iv_start_add' and method 'onClick'");
    target.iv_start_add = Utils.castView(view, R.id.iv_start_station, "field 'iv_start_add'", ImageView.class);
    ivStartAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This follows the same pattern as the start image, with field iv_end_add bound to id
    // iv_end_station.
    view = Utils.findRequiredView(source, R.id.iv_end_station, "field 'iv_end_add' and method 'onClick'");
    target.iv_end_add = Utils.castView(view, R.id.iv_end_station, "field 'iv_end_add'", ImageView.class);
    ivEndAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lv_single = Utils.findRequiredViewAsType(source, R.id.lv_single, "field 'lv_single'", ListView.class);
    // v_line stays a plain View, so findRequiredView is used directly with no cast.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.lv_two = Utils.findRequiredViewAsType(source, R.id.lv_two, "field 'lv_two'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LamaiStationFragment target = this.target;
    // Because the target is cleared first, a second unbind throws here rather than calling
    // setOnClickListener on references already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_start = null;
    target.btn_start = null;
    target.ll_end = null;
    target.btn_end = null;
    target.iv_start_add = null;
    target.iv_end_add = null;
    target.lv_single = null;
    target.v_line = null;
    target.lv_two = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnEndView.setOnClickListener(null);
    btnEndView = null;
    ivStartAddView.setOnClickListener(null);
    ivStartAddView = null;
    ivEndAddView.setOnClickListener(null);
    ivEndAddView = null;
  }
}
