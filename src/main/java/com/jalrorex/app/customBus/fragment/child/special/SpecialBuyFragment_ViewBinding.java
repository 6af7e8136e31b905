/*
 * Binds a SpecialBuyFragment to its layout. The constructor looks up the EasyRecyclerView, two
 * summary text views and three clickable views by id, and writes them into the fragment. It gives
 * tvAddCar, llAddCar and llBuyTicket debounced listeners that call the fragment's onViewClicked
 * with the clicked view. unbind clears the target, nulls all six fields and removes the three
 * listeners; calling it twice throws.
 */
package com.jalrorex.app.customBus.fragment.child.special;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds SpecialBuyFragment's fields and sends clicks on tv_add_car, ll_buy_ticket, ll_add_car to onViewClicked. unbind reverses both steps.
 */
public class SpecialBuyFragment_ViewBinding implements Unbinder {
  private SpecialBuyFragment target;

  /**
   * These views are kept here only for unbind, because the fragment's own fields for them are
   * nulled before the listeners are removed.
   */
  private View view_tv_add_car;
  private View view_ll_buy_ticket;
  private View view_ll_add_car;

  @UiThread
  public SpecialBuyFragment_ViewBinding(final SpecialBuyFragment target, View source) {
    this.target = target;

    View view;
    // lv is cast to EasyRecyclerView, so the layout must use that class at id lv, or binding fails
    // with an error naming field lv.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    view_tv_add_car = view;
    // All three listeners forward to one onViewClicked, which gets the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sum_count = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tv_sum_count'", TextView.class);
    target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
    // The two layouts are bound in the order llAddCar then llBuyTicket, while the fields are
    // declared the other way round. The order has no effect, since each view gets its own listener
    // object.
    view = Utils.findRequiredView(source, R.id.ll_add_car, "field 'llAddCar' and method 'onViewClicked'");
    target.llAddCar = Utils.castView(view, R.id.ll_add_car, "field 'llAddCar'", LinearLayout.class);
    view_ll_add_car = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_ticket, "field 'llBuyTicket' and method 'onViewClicked'");
    target.llBuyTicket = Utils.castView(view, R.id.ll_buy_ticket, "field 'llBuyTicket'", LinearLayout.class);
    view_ll_buy_ticket = view;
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
    SpecialBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvAddCar = null;
    target.tv_sum_count = null;
    target.tv_sum_price = null;
    target.llAddCar = null;
    target.llBuyTicket = null;

    view_tv_add_car.setOnClickListener(null);
    view_tv_add_car = null;
    view_ll_buy_ticket.setOnClickListener(null);
    view_ll_buy_ticket = null;
    view_ll_add_car.setOnClickListener(null);
    view_ll_add_car = null;
  }
}
