/*
 * Binds CollectFragment's layout views into its fields through ButterKnife and routes clicks on
 * the left and right tab views to onClickTab. The constructor looks up each id in the given source
 * view and fails if a view is missing or has the wrong type. unbind reverses this once, clearing
 * the fragment's fields and both click listeners.
 */
package com.jalrorex.app.customBus.fragment;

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

public class CollectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private CollectFragment target;

  /**
   * The two tab views are held here so that unbind can remove the click listeners set on them.
   */
  private View tabLeftView;
  private View tabRightView;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_left, "field 'tv_tab_left' and method 'onClickTab'");
    target.tv_tab_left = Utils.castView(view, R.id.tv_tab_left, "field 'tv_tab_left'", CheckableTabTextView.class);
    tabLeftView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly on the previous one, so a
    // double tap does not run onClickTab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTab(clicked);
      }
    });
    target.tv_tab_center = Utils.findRequiredViewAsType(source, R.id.tv_tab_center, "field 'tv_tab_center'", CheckableTabTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_right, "field 'tv_tab_right' and method 'onClickTab'");
    target.tv_tab_right = Utils.castView(view, R.id.tv_tab_right, "field 'tv_tab_right'", CheckableTabTextView.class);
    tabRightView = view;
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
    CollectFragment target = this.target;
    // A second unbind call throws here instead of clearing fields that are already null.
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

    // Removing the listeners drops the references from the tab views back to the fragment.
    tabLeftView.setOnClickListener(null);
    tabLeftView = null;
    tabRightView.setOnClickListener(null);
    tabRightView = null;
  }
}
