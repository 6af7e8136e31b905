/*
 * Connects the payment-success screen to its layout by finding the tv_min view and storing it in
 * the activity's tvMin field. With only the activity given, the lookup searches its window's decor
 * view. unbind clears both that field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.jalrorex.app.customBus.activity.paySuccess;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists in the searched view tree.
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Because target is set to null below, this check makes any unbind after the first fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMin = null;
  }
}
