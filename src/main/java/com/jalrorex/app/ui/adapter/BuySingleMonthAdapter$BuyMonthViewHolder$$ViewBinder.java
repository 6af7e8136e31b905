/*
 * Copies the four item views of a month row into a BuySingleMonthAdapter.BuyMonthViewHolder and
 * releases them again. bind finds each view by id inside source, where a missing required view
 * makes the finder fail, then casts it into the matching holder field. unbind nulls the same four
 * fields so the holder no longer holds the row's views.
 */
package com.jalrorex.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;

public class BuySingleMonthAdapter$BuyMonthViewHolder$$ViewBinder<T extends BuySingleMonthAdapter.BuyMonthViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name travels with each lookup so any finder error names the holder field
    // involved.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.tv_up_ticket, "field 'tv_up_ticket'");
    target.tv_up_ticket = finder.castView(view, R.id.tv_up_ticket, "field 'tv_up_ticket'");
    view = finder.findRequiredView(source, R.id.tv_down_ticket, "field 'tv_down_ticket'");
    target.tv_down_ticket = finder.castView(view, R.id.tv_down_ticket, "field 'tv_down_ticket'");
  }

  @Override
  public void unbind(T target) {
    target.ll_item = null;
    target.tv_month = null;
    target.tv_up_ticket = null;
    target.tv_down_ticket = null;
  }
}
