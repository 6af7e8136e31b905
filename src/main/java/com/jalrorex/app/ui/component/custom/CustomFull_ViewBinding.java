/*
 * Connects a CustomFull's view fields to views looked up by id under a source view and sends
 * clicks on twelve of them to target.onClick, with unbind undoing both. The constructor fills all
 * nineteen fields. Each clickable view is found, cast into its field and also kept here so its
 * listener can be cleared later. unbind may run only once: it nulls every field it set and then
 * removes each listener.
 */
package com.jalrorex.app.ui.component.custom;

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

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class CustomFull_ViewBinding implements Unbinder {
  /**
   * The bound instance; unbind sets it to null, which is how a second unbind is detected.
   */
  private CustomFull target;

  /**
   * Each of these holds the same view as the matching target field, kept so unbind can detach its
   * listener after the field is nulled.
   */
  private View btnSingleView;
  private View btnTwoView;
  private View btnTimeView;
  private View ivTimeView;
  private View ivInvoiceView;
  private View tvInvoiceView;
  private View tvServiceView;
  private View ivAgreeView;
  private View tvAgreeView;
  private View tvCostDetailView;
  private View btnCallView;
  private View btnPayView;

  @UiThread
  public CustomFull_ViewBinding(CustomFull target) {
    // Passing target as the source means the views are searched under CustomFull itself, which
    // therefore must be a View.
    this(target, target);
  }

  @UiThread
  public CustomFull_ViewBinding(final CustomFull target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception whose message names the
    // field.
    target.rel_base_loading = Utils.findRequiredViewAsType(source, R.id.rel_base_loading, "field 'rel_base_loading'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    // Reused for each clickable view, since each one needs both a typed field and a listener.
    View view;
    // Looked up untyped first so the listener can be set on the View, then cast for the field; the
    // description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_single, "field 'btn_single' and method 'onClick'");
    target.btn_single = Utils.castView(view, R.id.btn_single, "field 'btn_single'", Button.class);
    btnSingleView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself after a
    // handled click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same onClick, which has to tell the views apart by p0, the
        // clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "field 'btn_two' and method 'onClick'");
    target.btn_two = Utils.castView(view, R.id.btn_two, "field 'btn_two'", Button.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btn_time' and method 'onClick'");
    target.btn_time = Utils.castView(view, R.id.btn_time, "field 'btn_time'", Button.class);
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'iv_time' and method 'onClick'");
    target.iv_time = Utils.castView(view, R.id.iv_time, "field 'iv_time'", ImageView.class);
    ivTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only looked up; the car list gets no listener here.
    target.rv_cars = Utils.findRequiredViewAsType(source, R.id.rv_cars, "field 'rv_cars'", EasyRecyclerView.class);
    // iv_invoice and tv_invoice are separate views with separate listeners, as are iv_agree and
    // tv_agree; onClick gets whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice' and method 'onClick'");
    target.iv_invoice = Utils.castView(view, R.id.iv_invoice, "field 'iv_invoice'", ImageView.class);
    ivInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'onClick'");
    target.tv_invoice = Utils.castView(view, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onClick'");
    target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onClick'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cost_detail, "field 'tv_cost_detail' and method 'onClick'");
    target.tv_cost_detail = Utils.castView(view, R.id.tv_cost_detail, "field 'tv_cost_detail'", TextView.class);
    tvCostDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price text is bound without a click handler.
    target.tv_prices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tv_prices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btn_call' and method 'onClick'");
    target.btn_call = Utils.castView(view, R.id.btn_call, "field 'btn_call'", Button.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last field bound; like rel_base_loading and the other plain fields, it has no listener to
    // clear later.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFull target = this.target;
    // Throws on a second call instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the target.
    this.target = null;

    target.rel_base_loading = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.ll_parent = null;
    target.btn_single = null;
    target.btn_two = null;
    target.btn_time = null;
    target.iv_time = null;
    target.rv_cars = null;
    target.iv_invoice = null;
    target.tv_invoice = null;
    target.tv_service = null;
    target.iv_agree = null;
    target.tv_agree = null;
    target.tv_cost_detail = null;
    target.tv_prices = null;
    target.btn_call = null;
    target.btn_pay = null;
    target.ll_content = null;

    // Listeners are removed through the kept views because the target fields were nulled above;
    // after this, no click reaches the target.
    btnSingleView.setOnClickListener(null);
    btnSingleView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    ivTimeView.setOnClickListener(null);
    ivTimeView = null;
    ivInvoiceView.setOnClickListener(null);
    ivInvoiceView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvCostDetailView.setOnClickListener(null);
    tvCostDetailView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
