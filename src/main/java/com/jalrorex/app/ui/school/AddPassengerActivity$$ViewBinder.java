/*
 * Binds AddPassengerActivity's list view and confirm button from the source into the target's
 * fields and sends confirm-button clicks to the target's onClick. unbind clears those fields
 * again.
 */
package com.jalrorex.app.ui.school;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class AddPassengerActivity$$ViewBinder<T extends AddPassengerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, so both views must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.lv_order_refund, "field 'lv_order_refund'");
    target.lv_order_refund = finder.castView(view, R.id.lv_order_refund, "field 'lv_order_refund'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, then passes the
    // clicked view to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls both fields so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.lv_order_refund = null;
    target.btn_confirm = null;
  }
}
