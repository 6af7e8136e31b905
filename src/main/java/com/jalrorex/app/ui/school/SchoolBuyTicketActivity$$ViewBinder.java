/*
 * Binds the activity's views and click handling. bind looks up each required view in the source by
 * its id and casts it into the matching field of the target. For the five clickable views it also
 * installs a debouncing listener that forwards the click to target.onClickView. unbind nulls the
 * same twelve fields. Each lookup gets a text naming the field, and the method where one is wired,
 * for use when the id is missing. bind must run before the target uses any of these fields.
 */
package com.jalrorex.app.ui.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

/**
 * The type parameter lets bind and unbind write the package-visible fields of
 * SchoolBuyTicketActivity or any subclass of it.
 */
public class SchoolBuyTicketActivity$$ViewBinder<T extends SchoolBuyTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so the listener set after each pair of calls always
    // attaches to the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.lv_line, "field 'lv_line'");
    target.lv_line = finder.castView(view, R.id.lv_line, "field 'lv_line'");
    view = finder.findRequiredView(source, R.id.rv_month, "field 'rv_month'");
    target.rv_month = finder.castView(view, R.id.rv_month, "field 'rv_month'");
    view = finder.findRequiredView(source, R.id.lv_people, "field 'lv_people'");
    target.lv_people = finder.castView(view, R.id.lv_people, "field 'lv_people'");
    view = finder.findRequiredView(source, R.id.iv_calendar, "field 'iv_calendar' and method 'onClickView'");
    target.iv_calendar = finder.castView(view, R.id.iv_calendar, "field 'iv_calendar'");
    // doClick receives the clicked view and passes it on, so onClickView can switch on its id. The
    // same forwarding listener is repeated for iv_add, tv_back, btn_addCar and btn_buy.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClickView'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClickView'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_addCar, "field 'btn_addCar' and method 'onClickView'");
    target.btn_addCar = finder.castView(view, R.id.btn_addCar, "field 'btn_addCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClickView'");
    target.btn_buy = finder.castView(view, R.id.btn_buy, "field 'btn_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The remaining four views only fill fields and get no listeners.
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_discounts_msg, "field 'tv_discounts_msg'");
    target.tv_discounts_msg = finder.castView(view, R.id.tv_discounts_msg, "field 'tv_discounts_msg'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so after unbind the target holds no references to
    // the bound views.
    target.lv_line = null;
    target.rv_month = null;
    target.lv_people = null;
    target.iv_calendar = null;
    target.iv_add = null;
    target.tv_back = null;
    target.btn_addCar = null;
    target.btn_buy = null;
    target.ll_price = null;
    target.tv_price = null;
    target.tv_discounts_msg = null;
    target.tv_total_price = null;
  }
}
