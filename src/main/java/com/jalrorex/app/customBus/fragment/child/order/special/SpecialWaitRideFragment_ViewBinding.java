/*
 * Ties a SpecialWaitRideFragment to its layout. The constructor reads six views out of source by
 * id into the fragment's fields. For the check-all box and the pay text it adds debounced
 * listeners that call the fragment's onClick with the clicked view, so that one method handles
 * both. unbind can run only once: it drops the target, nulls the six fields, and then detaches and
 * releases both listeners.
 */
package com.jalrorex.app.customBus.fragment.child.order.special;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

/**
 * ButterKnife binding for SpecialWaitRideFragment: looks up its bound views and routes clicks on cb_check_all, tv_pay to onClick.
 */
public class SpecialWaitRideFragment_ViewBinding implements Unbinder {
  private SpecialWaitRideFragment target;

  private View view_cb_check_all;

  private View view_tv_pay;

  @UiThread
  public SpecialWaitRideFragment_ViewBinding(final SpecialWaitRideFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadSupView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    // The message passed here names both the field and onClick, so a missing cb_check_all view
    // reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cb_check_all' and method 'onClick'");
    target.cb_check_all = Utils.castView(view, R.id.cb_check_all, "field 'cb_check_all'", CheckBox.class);
    view_cb_check_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_prices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tv_prices'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view_tv_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialWaitRideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment fields are nulled first. The listeners are removed afterwards through this
    // binding's own view references, which are still set because they are not fragment fields.
    this.target = null;

    target.mRv = null;
    target.tv_msg = null;
    target.cb_check_all = null;
    target.tv_prices = null;
    target.tv_pay = null;
    target.ll_bottom = null;

    view_cb_check_all.setOnClickListener(null);
    view_cb_check_all = null;
    view_tv_pay.setOnClickListener(null);
    view_tv_pay = null;
  }
}
