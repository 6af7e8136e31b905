/*
 * Connects the order detail screen's layout to the activity's fields. bind finds each view id in
 * the source, casts it to the field's type and stores it on the target. It also attaches a
 * debounced click listener to the map icon, the invoice row and the pay button, and each of these
 * forwards to the target's single onClick. unbind clears the same fields again but leaves the
 * listeners on the views. Every lookup is required, so a layout that lacks any of these ids fails
 * during bind rather than leaving a field null.
 */
package com.jalrorex.app.ui.lamai;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

/**
 * T is bounded by the detail activity, so any subclass of it can be bound with this binder; the
 * binder keeps no state between bind and unbind.
 */
public class LamaiOrderDetailActivity$$ViewBinder<T extends com.jalrorex.app.ui.lamai.LamaiOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every id, so each id's lookup must come before its cast
    // and, for clickable ids, before its listener is set.
    View view;
    // findRequiredView throws with the quoted description when the id is not in the source, so a
    // missing id is reported by name; castView then casts to the declared field type and fails
    // with the same description if the type does not match.
    view = finder.findRequiredView(source, R.id.rel_base_loading, "field 'rel_base_loading'");
    target.rel_base_loading = finder.castView(view, R.id.rel_base_loading, "field 'rel_base_loading'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_trip_time, "field 'tv_trip_time'");
    target.tv_trip_time = finder.castView(view, R.id.tv_trip_time, "field 'tv_trip_time'");
    view = finder.findRequiredView(source, R.id.tv_ride_time, "field 'tv_ride_time'");
    target.tv_ride_time = finder.castView(view, R.id.tv_ride_time, "field 'tv_ride_time'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tv_start_name'");
    target.tv_start_name = finder.castView(view, R.id.tv_start_name, "field 'tv_start_name'");
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tv_end_name'");
    target.tv_end_name = finder.castView(view, R.id.tv_end_name, "field 'tv_end_name'");
    view = finder.findRequiredView(source, R.id.lv_car_count, "field 'lv_car_count'");
    target.lv_car_count = finder.castView(view, R.id.lv_car_count, "field 'lv_car_count'");
    view = finder.findRequiredView(source, R.id.ll_order_no, "field 'll_order_no'");
    target.ll_order_no = finder.castView(view, R.id.ll_order_no, "field 'll_order_no'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    // The description names both the field and onClick because this view also gets a listener
    // below; the text is only used if the lookup fails.
    view = finder.findRequiredView(source, R.id.iv_map, "field 'iv_map' and method 'onClick'");
    target.iv_map = finder.castView(view, R.id.iv_map, "field 'iv_map'");
    // The debouncing listener drops any further click that arrives before the first one has been
    // handled, so a fast double tap opens one cost screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_count_mileage, "field 'tv_count_mileage'");
    target.tv_count_mileage = finder.castView(view, R.id.tv_count_mileage, "field 'tv_count_mileage'");
    view = finder.findRequiredView(source, R.id.lv_car_cost, "field 'lv_car_cost'");
    target.lv_car_cost = finder.castView(view, R.id.lv_car_cost, "field 'lv_car_cost'");
    view = finder.findRequiredView(source, R.id.tv_trip_num, "field 'tv_trip_num'");
    target.tv_trip_num = finder.castView(view, R.id.tv_trip_num, "field 'tv_trip_num'");
    view = finder.findRequiredView(source, R.id.tv_cost_formula, "field 'tv_cost_formula'");
    target.tv_cost_formula = finder.castView(view, R.id.tv_cost_formula, "field 'tv_cost_formula'");
    view = finder.findRequiredView(source, R.id.tv_count_money, "field 'tv_count_money'");
    target.tv_count_money = finder.castView(view, R.id.tv_count_money, "field 'tv_count_money'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'll_service'");
    target.ll_service = finder.castView(view, R.id.ll_service, "field 'll_service'");
    view = finder.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    // v_line2 is declared as a plain View, so the found view is assigned directly with no cast.
    target.v_line2 = view;
    view = finder.findRequiredView(source, R.id.lv_drivers, "field 'lv_drivers'");
    target.lv_drivers = finder.castView(view, R.id.lv_drivers, "field 'lv_drivers'");
    view = finder.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice' and method 'onClick'");
    target.ll_invoice = finder.castView(view, R.id.ll_invoice, "field 'll_invoice'");
    // Same forwarding as for the map icon; the activity keeps this row disabled until the order
    // has loaded, and a disabled view receives no clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice'");
    target.iv_invoice = finder.castView(view, R.id.iv_invoice, "field 'iv_invoice'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice'");
    target.tv_invoice = finder.castView(view, R.id.tv_invoice, "field 'tv_invoice'");
    view = finder.findRequiredView(source, R.id.ll_bill_status, "field 'll_bill_status'");
    target.ll_bill_status = finder.castView(view, R.id.ll_bill_status, "field 'll_bill_status'");
    view = finder.findRequiredView(source, R.id.tv_bill_status, "field 'tv_bill_status'");
    target.tv_bill_status = finder.castView(view, R.id.tv_bill_status, "field 'tv_bill_status'");
    view = finder.findRequiredView(source, R.id.tv_take_method, "field 'tv_take_method'");
    target.tv_take_method = finder.castView(view, R.id.tv_take_method, "field 'tv_take_method'");
    view = finder.findRequiredView(source, R.id.tv_express_company, "field 'tv_express_company'");
    target.tv_express_company = finder.castView(view, R.id.tv_express_company, "field 'tv_express_company'");
    view = finder.findRequiredView(source, R.id.tv_express_number, "field 'tv_express_number'");
    target.tv_express_number = finder.castView(view, R.id.tv_express_number, "field 'tv_express_number'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    // The activity also disables this button while a payment is in progress, which adds to the
    // debounce.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references afterwards; the
   * click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rel_base_loading = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.ll_content = null;
    target.tv_order_status = null;
    target.tv_trip_time = null;
    target.tv_ride_time = null;
    target.tv_start_name = null;
    target.tv_end_name = null;
    target.lv_car_count = null;
    target.ll_order_no = null;
    target.tv_order_no = null;
    target.iv_map = null;
    target.tv_count_mileage = null;
    target.lv_car_cost = null;
    target.tv_trip_num = null;
    target.tv_cost_formula = null;
    target.tv_count_money = null;
    target.ll_service = null;
    target.v_line2 = null;
    target.lv_drivers = null;
    target.ll_invoice = null;
    target.iv_invoice = null;
    target.tv_invoice = null;
    target.ll_bill_status = null;
    target.tv_bill_status = null;
    target.tv_take_method = null;
    target.tv_express_company = null;
    target.tv_express_number = null;
    target.btn_pay = null;
  }
}
