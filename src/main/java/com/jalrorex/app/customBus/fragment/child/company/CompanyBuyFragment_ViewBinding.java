/*
 * Fills CompanyBuyFragment's EasyRecyclerView and booking LinearLayout from the given root view
 * and routes clicks on that layout to onViewClicked. Only a two-argument constructor exists, so
 * the caller supplies the fragment's view.
 */
package com.jalrorex.app.customBus.fragment.child.company;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds CompanyBuyFragment's fields and sends clicks on ll_book_ticket to onViewClicked. unbind reverses both steps.
 */
public class CompanyBuyFragment_ViewBinding implements Unbinder {
  private CompanyBuyFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's own field is
   * nulled.
   */
  private View view_ll_book_ticket;

  @UiThread
  public CompanyBuyFragment_ViewBinding(final CompanyBuyFragment target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", EasyRecyclerView.class);
    // Found untyped first because the same view becomes both the llBookTicket field and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.ll_book_ticket, "field 'llBookTicket' and method 'onViewClicked'");
    target.llBookTicket = Utils.castView(view, R.id.ll_book_ticket, "field 'llBookTicket'", LinearLayout.class);
    view_ll_book_ticket = view;
    // Repeat clicks are filtered before doClick. The anonymous class holds the final target, which
    // is why unbind detaches it.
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
    CompanyBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.llBookTicket = null;

    // Removing the listener releases its captured reference to the fragment.
    view_ll_book_ticket.setOnClickListener(null);
    view_ll_book_ticket = null;
  }
}
