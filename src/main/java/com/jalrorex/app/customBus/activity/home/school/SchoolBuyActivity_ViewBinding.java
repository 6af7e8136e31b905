/*
 * Connects a SchoolBuyActivity to its layout. The constructor finds each view by resource id,
 * casts it and stores it in the activity's fields. The left and right tabs also get debouncing
 * click listeners that pass the clicked view to onClickTab, which switches on the view's id.
 * unbind may run only once. It nulls the fields and removes both listeners.
 */
package com.jalrorex.app.customBus.activity.home.school;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.view.CheckableTabTextView;

public class SchoolBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, which is how a repeated unbind is detected.
   */
  private SchoolBuyActivity target;

  /**
   * The tab views are kept here so unbind can remove their listeners after the activity fields are
   * cleared.
   */
  private View tvTabLeftView;

  private View tvTabRightView;

  @UiThread
  public SchoolBuyActivity_ViewBinding(SchoolBuyActivity target) {
    // Uses the decor view as the search root, so the content view must already be set, as it is
    // after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolBuyActivity_ViewBinding(final SchoolBuyActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, so the layout must contain all ten views.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_left, "field 'tv_tab_left' and method 'onClickTab'");
    target.tv_tab_left = Utils.castView(view, R.id.tv_tab_left, "field 'tv_tab_left'", CheckableTabTextView.class);
    tvTabLeftView = view;
    // Debouncing ignores clicks that arrive before the first one has been handled, so a rapid
    // double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    // The center tab is bound but gets no listener. The activity hides it.
    target.tv_tab_center = Utils.findRequiredViewAsType(source, R.id.tv_tab_center, "field 'tv_tab_center'", CheckableTabTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_right, "field 'tv_tab_right' and method 'onClickTab'");
    target.tv_tab_right = Utils.castView(view, R.id.tv_tab_right, "field 'tv_tab_right'", CheckableTabTextView.class);
    tvTabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTab(p0);
      }
    });
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolBuyActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.fl_tab = null;
    target.tv_tab_left = null;
    target.tv_tab_center = null;
    target.tv_tab_right = null;
    target.rel_right = null;
    target.iv_right = null;
    target.tv_right = null;
    target.vp_main = null;

    // Removing the listeners drops the anonymous classes, which hold references to the activity.
    tvTabLeftView.setOnClickListener(null);
    tvTabLeftView = null;
    tvTabRightView.setOnClickListener(null);
    tvTabRightView = null;
  }
}
