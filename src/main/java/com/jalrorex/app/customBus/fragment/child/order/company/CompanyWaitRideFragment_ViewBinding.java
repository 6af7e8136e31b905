/*
 * Binds lsvWaitRide of a CompanyWaitRideFragment to its view by id and sets it back to null on
 * unbind.
 */
package com.jalrorex.app.customBus.fragment.child.order.company;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

public class CompanyWaitRideFragment_ViewBinding implements Unbinder {
  private CompanyWaitRideFragment target;

  @UiThread
  public CompanyWaitRideFragment_ViewBinding(CompanyWaitRideFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or that view is not a LoadSupView.
    target.lsvWaitRide = Utils.findRequiredViewAsType(source, R.id.lsv_wait_ride, "field 'lsvWaitRide'", LoadSupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyWaitRideFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lsvWaitRide = null;
  }
}
