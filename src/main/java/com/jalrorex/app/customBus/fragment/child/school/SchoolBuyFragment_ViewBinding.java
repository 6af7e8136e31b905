/*
 * Looks up SchoolBuyFragment's bound views in the given root and stores them on the fragment.
 * Clicks on the buy row, the add-car text and the add icon go to onViewClicked. unbind clears
 * those fields and detaches the listeners. Only the two-argument constructor exists, which is the
 * form ButterKnife.bind(this, rootView) in the fragment uses.
 */
package com.jalrorex.app.customBus.fragment.child.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class SchoolBuyFragment_ViewBinding implements Unbinder {
  private SchoolBuyFragment target;

  /**
   * The three clickable views, kept so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View llBuyTicketView;
  private View tvAddCarView;
  private View ivAddView;

  @UiThread
  public SchoolBuyFragment_ViewBinding(final SchoolBuyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_buy_ticket, "field 'llBuyTicket' and method 'onViewClicked'");
    target.llBuyTicket = Utils.castView(view, R.id.ll_buy_ticket, "field 'llBuyTicket'", LinearLayout.class);
    llBuyTicketView = view;
    // Clicks go through the debouncing listener, so a quick double tap on the buy row reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddCar = Utils.findRequiredViewAsType(source, R.id.ll_add_car, "field 'llAddCar'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", EasyRecyclerView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    target.tv_sum_count = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tv_sum_count'", TextView.class);
    target.sale_tips = Utils.findRequiredViewAsType(source, R.id.sale_tips, "field 'sale_tips'", TextView.class);
    target.rv_passenger = Utils.findRequiredViewAsType(source, R.id.rv_passenger, "field 'rv_passenger'", EasyRecyclerView.class);
    // Despite its id name, rv_add_car must be a TextView to match tvAddCar, or the cast fails.
    view = Utils.findRequiredView(source, R.id.rv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.rv_add_car, "field 'tvAddCar'", TextView.class);
    tvAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add icon gets only a listener, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolBuyFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBuyTicket = null;
    target.llAddCar = null;
    target.lv = null;
    target.tv_sum_price = null;
    target.tv_sum_count = null;
    target.sale_tips = null;
    target.rv_passenger = null;
    target.tvAddCar = null;

    // Removing the listeners drops their captured reference to the fragment.
    llBuyTicketView.setOnClickListener(null);
    llBuyTicketView = null;
    tvAddCarView.setOnClickListener(null);
    tvAddCarView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
