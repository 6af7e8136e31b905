/*
 * Connects SpecialBuyActivity's bound fields to views found under a root view and sends clicks on
 * the left and right tabs to onClickTab; unbind undoes this. The single-argument constructor uses
 * the activity window's decor view as the root. Each required lookup fails with an exception when
 * the id is absent or the view has the wrong type.
 */
package com.jalrorex.app.customBus.activity.home.special;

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

public class SpecialBuyActivity_ViewBinding implements Unbinder {
  private SpecialBuyActivity target;

  /**
   * The tab views are held here so unbind can clear their listeners after the target fields are
   * set to null.
   */
  private View viewTabLeft;

  private View viewTabRight;

  @UiThread
  public SpecialBuyActivity_ViewBinding(SpecialBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialBuyActivity_ViewBinding(final SpecialBuyActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    View view;
    // The view is found first and then cast, so one reference serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_tab_left, "field 'tv_tab_left' and method 'onClickTab'");
    target.tv_tab_left = Utils.castView(view, R.id.tv_tab_left, "field 'tv_tab_left'", CheckableTabTextView.class);
    viewTabLeft = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTab(clicked);
      }
    });
    target.tv_tab_center = Utils.findRequiredViewAsType(source, R.id.tv_tab_center, "field 'tv_tab_center'", CheckableTabTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_right, "field 'tv_tab_right' and method 'onClickTab'");
    target.tv_tab_right = Utils.castView(view, R.id.tv_tab_right, "field 'tv_tab_right'", CheckableTabTextView.class);
    viewTabRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTab(clicked);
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
    SpecialBuyActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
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

    // Removing the listeners releases the anonymous listeners' references to the activity.
    viewTabLeft.setOnClickListener(null);
    viewTabLeft = null;
    viewTabRight.setOnClickListener(null);
    viewTabRight = null;
  }
}
