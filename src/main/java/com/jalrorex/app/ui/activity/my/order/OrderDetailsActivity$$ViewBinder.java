/*
 * Wires the views and click handler of OrderDetailsActivity to a given source, and clears those
 * view fields again. bind looks up each required view by resource id, casts it to the type of its
 * field and stores it on the target. It then attaches debounced click listeners to the refund and
 * renew buttons, and both forward to target.onClickViews. unbind nulls the same twelve view fields
 * but leaves the listeners on the buttons.
 */
package com.jalrorex.app.ui.activity.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup. If a view id is absent, findRequiredView fails,
   * and the quoted description names the field or method in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    // castView converts to the declared field type, here TextView. A layout that holds a different
    // widget under this id therefore fails during bind rather than later on first use.
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tv_start_address'");
    target.tv_start_address = finder.castView(view, R.id.tv_start_address, "field 'tv_start_address'");
    view = finder.findRequiredView(source, R.id.tv_lineNo, "field 'tv_lineNo'");
    target.tv_lineNo = finder.castView(view, R.id.tv_lineNo, "field 'tv_lineNo'");
    view = finder.findRequiredView(source, R.id.tv_journey_time, "field 'tv_journey_time'");
    target.tv_journey_time = finder.castView(view, R.id.tv_journey_time, "field 'tv_journey_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tv_end_address'");
    target.tv_end_address = finder.castView(view, R.id.tv_end_address, "field 'tv_end_address'");
    view = finder.findRequiredView(source, R.id.lv_order_detail, "field 'lv_order_detail'");
    target.lv_order_detail = finder.castView(view, R.id.lv_order_detail, "field 'lv_order_detail'");
    view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'tv_orderNo'");
    target.tv_orderNo = finder.castView(view, R.id.tv_orderNo, "field 'tv_orderNo'");
    view = finder.findRequiredView(source, R.id.tv_originalPrice, "field 'tv_originalPrice'");
    target.tv_originalPrice = finder.castView(view, R.id.tv_originalPrice, "field 'tv_originalPrice'");
    view = finder.findRequiredView(source, R.id.tv_realityPrice, "field 'tv_realityPrice'");
    target.tv_realityPrice = finder.castView(view, R.id.tv_realityPrice, "field 'tv_realityPrice'");
    view = finder.findRequiredView(source, R.id.tv_payType, "field 'tv_payType'");
    target.tv_payType = finder.castView(view, R.id.tv_payType, "field 'tv_payType'");
    view = finder.findRequiredView(source, R.id.tv_payDate, "field 'tv_payDate'");
    target.tv_payDate = finder.castView(view, R.id.tv_payDate, "field 'tv_payDate'");
    view = finder.findRequiredView(source, R.id.btn_refund, "method 'onClickViews'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClickViews only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_renew, "method 'onClickViews'");
    // This is the same handler as for btn_refund, and onClickViews tells the two buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickViews(p0);
      }
    });
  }

  /**
   * Only the view fields are reset here. The button listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.tv_start_time = null;
    target.tv_start_address = null;
    target.tv_lineNo = null;
    target.tv_journey_time = null;
    target.tv_end_time = null;
    target.tv_end_address = null;
    target.lv_order_detail = null;
    target.tv_orderNo = null;
    target.tv_originalPrice = null;
    target.tv_realityPrice = null;
    target.tv_payType = null;
    target.tv_payDate = null;
  }
}
