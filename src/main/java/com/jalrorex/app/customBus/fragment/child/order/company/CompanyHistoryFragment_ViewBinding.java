/*
 * Fills CompanyHistoryFragment's single LoadSupView from the given root view under id rv, and
 * unbind nulls it. A second unbind throws.
 */
package com.jalrorex.app.customBus.fragment.child.order.company;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

/**
 * ButterKnife binding for CompanyHistoryFragment: looks up its bound views.
 */
public class CompanyHistoryFragment_ViewBinding implements Unbinder {
  private CompanyHistoryFragment target;

  /**
   * The caller passes the fragment's view, since no decor-view form exists here.
   */
  @UiThread
  public CompanyHistoryFragment_ViewBinding(CompanyHistoryFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mRv if id rv is missing or is not a LoadSupView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadSupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
