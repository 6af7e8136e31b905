/*
 * Looks up each view that LamaiOrderDetailActivity uses from a root view and stores it in the
 * activity's fields. It routes clicks on iv_map, ll_invoice and btn_pay to the activity's single
 * onClick method. unbind reverses this by nulling every field and detaching the three listeners,
 * and it may run only once per instance. The three view fields keep those clickable views so that
 * unbind can still reach them after it has cleared the target's fields.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.customBus.view.DefinedListView;

public class LamaiOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private LamaiOrderDetailActivity target;

  /**
   * Holds the iv_map view so unbind can remove its listener.
   */
  private View view7f090170;

  /**
   * Holds the ll_invoice view so unbind can remove its listener.
   */
  private View view7f0901d6;

  /**
   * Holds the btn_pay view so unbind can remove its listener.
   */
  private View view7f090076;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public LamaiOrderDetailActivity_ViewBinding(LamaiOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws, naming the field, if the id is missing from source. The AsType
   * and castView variants also throw if the view is not the declared class, so a layout change
   * that drops or retypes one of these ids fails at bind time.
   */
  @UiThread
  public LamaiOrderDetailActivity_ViewBinding(final LamaiOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rel_base_loading = Utils.findRequiredViewAsType(source, R.id.rel_base_loading, "field 'rel_base_loading'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_trip_time = Utils.findRequiredViewAsType(source, R.id.tv_trip_time, "field 'tv_trip_time'", TextView.class);
    target.tv_ride_time = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tv_ride_time'", TextView.class);
    target.tv_start_name = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tv_start_name'", TextView.class);
    target.tv_end_name = Utils.findRequiredViewAsType(source, R.id.tv_end_name, "field 'tv_end_name'", TextView.class);
    target.lv_car_count = Utils.findRequiredViewAsType(source, R.id.lv_car_count, "field 'lv_car_count'", DefinedListView.class);
    target.ll_order_no = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'll_order_no'", LinearLayout.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    // A clickable view is found untyped first so that one reference serves the cast, the unbind
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'iv_map' and method 'onClick'");
    target.iv_map = Utils.castView(view, R.id.iv_map, "field 'iv_map'", ImageView.class);
    view7f090170 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task posted by the first
    // click has run on the main thread, then forwards to target.onClick. That method must tell the
    // three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_count_mileage = Utils.findRequiredViewAsType(source, R.id.tv_count_mileage, "field 'tv_count_mileage'", TextView.class);
    target.lv_car_cost = Utils.findRequiredViewAsType(source, R.id.lv_car_cost, "field 'lv_car_cost'", DefinedListView.class);
    target.tv_trip_num = Utils.findRequiredViewAsType(source, R.id.tv_trip_num, "field 'tv_trip_num'", TextView.class);
    target.tv_cost_formula = Utils.findRequiredViewAsType(source, R.id.tv_cost_formula, "field 'tv_cost_formula'", TextView.class);
    target.tv_count_money = Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tv_count_money'", TextView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    // Stored as a plain View, so no type check applies.
    target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
    target.lv_drivers = Utils.findRequiredViewAsType(source, R.id.lv_drivers, "field 'lv_drivers'", DefinedListView.class);
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice' and method 'onClick'");
    target.ll_invoice = Utils.castView(view, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    view7f0901d6 = view;
    // Same forwarding as iv_map; this LinearLayout acts as a tap target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_invoice = Utils.findRequiredViewAsType(source, R.id.iv_invoice, "field 'iv_invoice'", ImageView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ll_bill_status = Utils.findRequiredViewAsType(source, R.id.ll_bill_status, "field 'll_bill_status'", LinearLayout.class);
    target.tv_bill_status = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tv_bill_status'", TextView.class);
    target.tv_take_method = Utils.findRequiredViewAsType(source, R.id.tv_take_method, "field 'tv_take_method'", TextView.class);
    target.tv_express_company = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tv_express_company'", TextView.class);
    target.tv_express_number = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tv_express_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    view7f090076 = view;
    // Third click route; all three share target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LamaiOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above trips on any later call.
    this.target = null;

    // Drops the activity's references to its views.
    target.iv_back = null;
    target.tv_title = null;
    target.fl_tab = null;
    target.rel_right = null;
    target.iv_right = null;
    target.tv_right = null;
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

    // Each listener captured target in its closure, so it is detached from its view before the
    // view reference is dropped.
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
