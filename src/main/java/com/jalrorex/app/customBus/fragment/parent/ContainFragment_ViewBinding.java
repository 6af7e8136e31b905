/*
 * Binds the fragment's fl_container FrameLayout from the given root view and clears that field on
 * unbind.
 */
package com.jalrorex.app.customBus.fragment.parent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class ContainFragment_ViewBinding implements Unbinder {
  private ContainFragment target;

  @UiThread
  public ContainFragment_ViewBinding(ContainFragment target, View source) {
    this.target = target;

    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
  }
}
