/*
 * Every lookup is required, so a missing id or a view of another type throws while the constructor
 * runs. The layout must therefore hold all ten ids, eight for fields and two for the clickable
 * address rows.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds HotPointActivity's fields and sends clicks on ll_home_address, ll_company_address to onViewClicked. unbind reverses both steps.
 */
public class HotPointActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null afterwards marks the binding as released.
   */
  private HotPointActivity target;

  /**
   * These two rows are never assigned to activity fields. They are kept only so unbind can remove
   * their listeners.
   */
  private View view_ll_home_address;
  private View view_ll_company_address;

  /**
   * target is final because the anonymous listeners capture it and call onViewClicked on it
   * directly, passing the clicked row as p0.
   */
  @UiThread
  public HotPointActivity_ViewBinding(final HotPointActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadSupView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", LoadSupView.class);
    // The EditText field is filled from the view with id btn_search. The view under that id must
    // be an EditText, or the typed lookup throws.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'et_search'", EditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'tvHomeAddress'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_address, "method 'onViewClicked'");
    view_ll_home_address = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_address, "method 'onViewClicked'");
    view_ll_company_address = view;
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
    HotPointActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.rvAddress = null;
    target.et_search = null;
    target.tv_cancel = null;
    target.iv_back = null;
    target.llAddress = null;
    target.tvHomeAddress = null;
    target.tvCompanyAddress = null;

    // Removing the listeners drops the references from these rows back to the activity through the
    // captured target.
    view_ll_home_address.setOnClickListener(null);
    view_ll_home_address = null;
    view_ll_company_address.setOnClickListener(null);
    view_ll_company_address = null;
  }
}
