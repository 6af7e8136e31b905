/*
 * Binds MyOrderActivity's views by id and forwards clicks on the three tab buttons to onClickTab,
 * then undoes it all in unbind. The constructor looks each view up in the given root, or in the
 * window's decor view for the one-argument form, and throws if a required view is missing or of
 * the wrong type. The three tab views are also kept in fields so unbind can remove their listeners
 * after the activity's fields are nulled.
 */
package com.jalrorex.app.customBus.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MyOrderActivity target;

  private View rbSpecialView;
  private View rbSchoolView;
  private View rbCompanyView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view only holds the layout after setContentView, so this form must be used after
    // it, as ButterKnife.bind is in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rb_special, "field 'rb_special' and method 'onClickTab'");
    target.rb_special = Utils.castView(view, R.id.rb_special, "field 'rb_special'", RadioButton.class);
    rbSpecialView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view to
    // onClickTab, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_school, "field 'rb_school' and method 'onClickTab'");
    target.rb_school = Utils.castView(view, R.id.rb_school, "field 'rb_school'", RadioButton.class);
    rbSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_company, "field 'rb_company' and method 'onClickTab'");
    target.rb_company = Utils.castView(view, R.id.rb_company, "field 'rb_company'", RadioButton.class);
    rbCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rb_special = null;
    target.rb_school = null;
    target.rb_company = null;
    target.vp_order = null;

    // Each listener captures the activity, so clearing them stops the views from keeping it
    // reachable.
    rbSpecialView.setOnClickListener(null);
    rbSpecialView = null;
    rbSchoolView.setOnClickListener(null);
    rbSchoolView = null;
    rbCompanyView.setOnClickListener(null);
    rbCompanyView = null;
  }
}
