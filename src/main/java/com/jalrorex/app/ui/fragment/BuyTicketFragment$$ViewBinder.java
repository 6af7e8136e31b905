/*
 * Connects the ticket-buying fragment's layout views to its fields and sends its tab clicks to it,
 * as a ButterKnife ViewBinder. bind looks up each required view by id in the source, casts it into
 * the matching field, and gives four tab buttons click listeners that all forward to onClickViews.
 * unbind clears the same six fields so the fragment holds no view references afterwards.
 */
package com.jalrorex.app.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class BuyTicketFragment$$ViewBinder<T extends BuyTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every view bound here must exist.
    view = finder.findRequiredView(source, R.id.btn_address, "field 'btn_address' and method 'onClickViews'");
    target.btn_address = finder.castView(view, R.id.btn_address, "field 'btn_address'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener drops a click that follows another too closely, then hands the
      // clicked view to onClickViews, which tells the four buttons apart by id.
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_lineNo, "field 'btn_lineNo' and method 'onClickViews'");
    target.btn_lineNo = finder.castView(view, R.id.btn_lineNo, "field 'btn_lineNo'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_hot, "field 'btn_hot' and method 'onClickViews'");
    target.btn_hot = finder.castView(view, R.id.btn_hot, "field 'btn_hot'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tbd, "field 'btn_tbd' and method 'onClickViews'");
    target.btn_tbd = finder.castView(view, R.id.btn_tbd, "field 'btn_tbd'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // btn_bespoke and vp get no listener here; the fragment attaches the bespoke click handler
    // itself in initEvent.
    view = finder.findRequiredView(source, R.id.btn_bespoke, "field 'btn_bespoke'");
    target.btn_bespoke = finder.castView(view, R.id.btn_bespoke, "field 'btn_bespoke'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.btn_address = null;
    target.btn_lineNo = null;
    target.btn_hot = null;
    target.btn_tbd = null;
    target.btn_bespoke = null;
    target.vp = null;
  }
}
