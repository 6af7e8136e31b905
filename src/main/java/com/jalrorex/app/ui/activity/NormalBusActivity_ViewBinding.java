/*
 * Connects NormalBusActivity's pager and three query buttons to the views of its layout, and
 * routes clicks on each button to showViewPager. The button views are kept so unbind can remove
 * their listeners and clear the activity fields; unbind works once and throws if called again.
 */
package com.jalrorex.app.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class NormalBusActivity_ViewBinding implements Unbinder {
  private NormalBusActivity target;

  private View rbQueryLineView;

  private View rbQueryStationView;

  private View rbQueryTransferView;

  @UiThread
  public NormalBusActivity_ViewBinding(NormalBusActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalBusActivity_ViewBinding(final NormalBusActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", CustomViewPager.class);
    View view;
    // findRequiredView throws if the layout lacks this id; the message names the field and method
    // tied to it.
    view = Utils.findRequiredView(source, R.id.rb_query_line, "field 'rbQueryLine' and method 'showViewPager'");
    target.rbQueryLine = Utils.castView(view, R.id.rb_query_line, "field 'rbQueryLine'", RadioButton.class);
    rbQueryLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw clicked View is passed on, since showViewPager only needs its id.
        target.showViewPager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_query_station, "field 'rbQueryStation' and method 'showViewPager'");
    target.rbQueryStation = Utils.castView(view, R.id.rb_query_station, "field 'rbQueryStation'", RadioButton.class);
    rbQueryStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_query_transfer, "field 'rbQueryTransfer' and method 'showViewPager'");
    target.rbQueryTransfer = Utils.castView(view, R.id.rb_query_transfer, "field 'rbQueryTransfer'", RadioButton.class);
    rbQueryTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalBusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.mViewPager = null;
    target.rbQueryLine = null;
    target.rbQueryStation = null;
    target.rbQueryTransfer = null;

    // Removing the listeners drops the views' references back to the activity.
    rbQueryLineView.setOnClickListener(null);
    rbQueryLineView = null;
    rbQueryStationView.setOnClickListener(null);
    rbQueryStationView = null;
    rbQueryTransferView.setOnClickListener(null);
    rbQueryTransferView = null;
  }
}
