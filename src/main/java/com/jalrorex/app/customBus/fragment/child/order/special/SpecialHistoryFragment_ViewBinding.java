/*
 * Binds SpecialHistoryFragment's mRv field to the LoadSupView with id rv under source, and unbind
 * clears that field again. No click listeners are set, so unbind has nothing else to detach.
 */
package com.jalrorex.app.customBus.fragment.child.order.special;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

/**
 * ButterKnife binding for SpecialHistoryFragment: looks up its bound views.
 */
public class SpecialHistoryFragment_ViewBinding implements Unbinder {
  private SpecialHistoryFragment target;

  @UiThread
  public SpecialHistoryFragment_ViewBinding(SpecialHistoryFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadSupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialHistoryFragment target = this.target;
    // A second unbind throws here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
