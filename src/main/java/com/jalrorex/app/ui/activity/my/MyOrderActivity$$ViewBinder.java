/*
 * Binds MyOrderActivity's tab bar, three tab labels and pager to their layout ids. Taps on the
 * three labels go to onClickViews through debouncing listeners, and unbind clears the same five
 * fields.
 */
package com.jalrorex.app.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_order_tab, "field 'll_order_tab'");
    target.ll_order_tab = finder.castView(view, R.id.ll_order_tab, "field 'll_order_tab'");
    // The label names both the field and the click method because this view serves both, and a
    // missing id fails here.
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tv_wait_pay' and method 'onClickViews'");
    target.tv_wait_pay = finder.castView(view, R.id.tv_wait_pay, "field 'tv_wait_pay'");
    // The debouncing listener passes on only one of several taps that arrive in quick succession,
    // so onClickViews runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_riding, "field 'tv_wait_riding' and method 'onClickViews'");
    target.tv_wait_riding = finder.castView(view, R.id.tv_wait_riding, "field 'tv_wait_riding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'onClickViews'");
    target.tv_history = finder.castView(view, R.id.tv_history, "field 'tv_history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // The pager gets no listener here; its page changes come from onClickViews.
    view = finder.findRequiredView(source, R.id.vp_order, "field 'vp_order'");
    target.vp_order = finder.castView(view, R.id.vp_order, "field 'vp_order'");
  }

  /**
   * Clears every field that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ll_order_tab = null;
    target.tv_wait_pay = null;
    target.tv_wait_riding = null;
    target.tv_history = null;
    target.vp_order = null;
  }
}
