/*
 * Connects LamaiMainActivity's view fields to the views of its layout and routes the clicks of
 * twelve of those views into the activity's single onClick method. bind looks up each id in source
 * through the ButterKnife finder, casts the view to the field's declared type and stores it on
 * target. Clickable views also get a debouncing listener that calls back into target. unbind
 * clears the same 22 fields, so target keeps no view references after it runs.
 */
package com.jalrorex.app.ui.lamai;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

@SuppressWarnings("ALL")
public class LamaiMainActivity$$ViewBinder<T extends LamaiMainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * target is final because the anonymous listeners below capture it and call it on every click.
   * source is the object searched for views: the activity itself when it calls
   * ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    // One local is reused for every lookup, because each view is stored on target right after it
    // is found.
    View view;
    // findRequiredView fails with an error that quotes the description string when the layout
    // lacks the id. castView fails when the view's class does not match the field type, so each id
    // here must exist in the layout with a matching type.
    view = finder.findRequiredView(source, R.id.rel_base_loading, "field 'rel_base_loading'");
    target.rel_base_loading = finder.castView(view, R.id.rel_base_loading, "field 'rel_base_loading'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
    target.progress_bar = finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_order_list, "field 'tv_order_list'");
    target.tv_order_list = finder.castView(view, R.id.tv_order_list, "field 'tv_order_list'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    // For clickable views the description names both the field and the method, so a missing view
    // reports both bindings at once.
    view = finder.findRequiredView(source, R.id.btn_single, "field 'btn_single' and method 'onClick'");
    target.btn_single = finder.castView(view, R.id.btn_single, "field 'btn_single'");
    // The listener forwards the clicked view to target.onClick, which picks the action by view id.
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // its own re-enable post runs, so a fast double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_two, "field 'btn_two' and method 'onClick'");
    target.btn_two = finder.castView(view, R.id.btn_two, "field 'btn_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_time, "field 'btn_time' and method 'onClick'");
    target.btn_time = finder.castView(view, R.id.btn_time, "field 'btn_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time, "field 'iv_time' and method 'onClick'");
    target.iv_time = finder.castView(view, R.id.iv_time, "field 'iv_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_content and rv_cars get no click listener; the activity uses ll_content as the fragment
    // container and rv_cars as the vehicle list.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.rv_cars, "field 'rv_cars'");
    target.rv_cars = finder.castView(view, R.id.rv_cars, "field 'rv_cars'");
    view = finder.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice' and method 'onClick'");
    target.iv_invoice = finder.castView(view, R.id.iv_invoice, "field 'iv_invoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'onClick'");
    target.tv_invoice = finder.castView(view, R.id.tv_invoice, "field 'tv_invoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onClick'");
    target.iv_agree = finder.castView(view, R.id.iv_agree, "field 'iv_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onClick'");
    target.tv_agree = finder.castView(view, R.id.tv_agree, "field 'tv_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cost_detail, "field 'tv_cost_detail' and method 'onClick'");
    target.tv_cost_detail = finder.castView(view, R.id.tv_cost_detail, "field 'tv_cost_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_prices only displays a value, but the activity reads its text back as the payable price
    // when it creates an order.
    view = finder.findRequiredView(source, R.id.tv_prices, "field 'tv_prices'");
    target.tv_prices = finder.castView(view, R.id.tv_prices, "field 'tv_prices'");
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btn_call' and method 'onClick'");
    target.btn_call = finder.castView(view, R.id.btn_call, "field 'btn_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set. The click listeners stay attached to the views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.rel_base_loading = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_order_list = null;
    target.ll_parent = null;
    target.btn_single = null;
    target.btn_two = null;
    target.btn_time = null;
    target.iv_time = null;
    target.ll_content = null;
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
  }
}
