/*
 * Wires the line-detail screen's view fields to views in a layout. bind looks up each id in
 * source, casts the view to the field's type and assigns it to the target. It then gives the main
 * button a click listener that forwards to the target's onClick. unbind clears the same fifteen
 * fields, so the target stops holding references to the views.
 */
package com.jalrorex.app.ui.activity.check;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;
import com.jalrorex.app.utils.RotateTextView;

public class LineDetailActivity$$ViewBinder<T extends LineDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's finder throws when an id is not found in source, and
   * the quoted text names the field in that error. Several field names differ from their ids
   * (tv_rideTime feeds tv_time, iv_already_attention feeds iv_already), so renaming either side
   * means editing both this binder and the target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_trip_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_trip_item, "field 'll_item'");
    view = finder.findRequiredView(source, R.id.tv_rideTime, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_rideTime, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.img_start_end, "field 'img_start_end'");
    target.img_start_end = finder.castView(view, R.id.img_start_end, "field 'img_start_end'");
    view = finder.findRequiredView(source, R.id.tv_start_point, "field 'tv_startName'");
    target.tv_startName = finder.castView(view, R.id.tv_start_point, "field 'tv_startName'");
    view = finder.findRequiredView(source, R.id.tv_end_point, "field 'tv_endName'");
    target.tv_endName = finder.castView(view, R.id.tv_end_point, "field 'tv_endName'");
    view = finder.findRequiredView(source, R.id.iv_backTab, "field 'iv_backTab'");
    target.iv_backTab = finder.castView(view, R.id.iv_backTab, "field 'iv_backTab'");
    view = finder.findRequiredView(source, R.id.tv_tbd_stop_date, "field 'tv_tbd_stop_date'");
    target.tv_tbd_stop_date = finder.castView(view, R.id.tv_tbd_stop_date, "field 'tv_tbd_stop_date'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view = finder.findRequiredView(source, R.id.rl_already, "field 'rl_already'");
    target.rl_already = finder.castView(view, R.id.rl_already, "field 'rl_already'");
    view = finder.findRequiredView(source, R.id.iv_already_attention, "field 'iv_already'");
    target.iv_already = finder.castView(view, R.id.iv_already_attention, "field 'iv_already'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tv_people'");
    target.tv_people = finder.castView(view, R.id.tv_people, "field 'tv_people'");
    view = finder.findRequiredView(source, R.id.ll_map_box, "field 'll_map_box'");
    target.ll_map_box = finder.castView(view, R.id.ll_map_box, "field 'll_map_box'");
    // The description names both the field and the method because this one view feeds two
    // bindings; if btn_click is missing from the layout, both fail together.
    view = finder.findRequiredView(source, R.id.btn_click, "field 'btn_click' and method 'onClick'");
    target.btn_click = finder.castView(view, R.id.btn_click, "field 'btn_click'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must clear exactly the fields bind assigned; a field added to bind but left out here keeps its
   * view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_item = null;
    target.tv_time = null;
    target.img_start_end = null;
    target.tv_startName = null;
    target.tv_endName = null;
    target.iv_backTab = null;
    target.tv_tbd_stop_date = null;
    target.ll_price = null;
    target.tv_price = null;
    target.btn_cancel = null;
    target.rl_already = null;
    target.iv_already = null;
    target.tv_people = null;
    target.ll_map_box = null;
    target.btn_click = null;
  }
}
