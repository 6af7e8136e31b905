/*
 * Uses ButterKnife to bind CollectActual's list view to mRv, and clears the field again on unbind.
 */
package com.jalrorex.app.ui.component.collect.parent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

public class CollectActual_ViewBinding implements Unbinder {
  private CollectActual target;

  @UiThread
  public CollectActual_ViewBinding(CollectActual target) {
    // The target itself is the search root, so CollectActual must be a View whose layout contains
    // the list id.
    this(target, target);
  }

  @UiThread
  public CollectActual_ViewBinding(CollectActual target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_actual_collect, "field 'mRv'", LoadSupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectActual target = this.target;
    // target is dropped on the first unbind, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
