/*
 * Fills SchoolHistoryFragment's single LoadSupView from the given root view under id rv, and
 * unbind nulls it. A second unbind throws.
 */
package com.jalrorex.app.customBus.fragment.child.order.school;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

/**
 * ButterKnife binding for SchoolHistoryFragment: looks up its bound views.
 */
public class SchoolHistoryFragment_ViewBinding implements Unbinder {
  private SchoolHistoryFragment target;

  /**
   * source must be the fragment's inflated view, because there is no window to fall back on.
   */
  @UiThread
  public SchoolHistoryFragment_ViewBinding(SchoolHistoryFragment target, View source) {
    this.target = target;

    // mRv comes from id rv. The lookup throws if that view is missing or is not a LoadSupView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadSupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
