/*
 * Connects SpecialOrderFragment's annotated fields and its onClick handler to the matching views
 * in its layout, and can undo that link once. The constructor looks up each id, casts the view to
 * the field's type and assigns it. The three tab views also get a listener that forwards to
 * target.onClick, and they are stored so that unbind can remove those listeners. unbind sets the
 * fragment's view fields to null and drops its own references.
 */
package com.jalrorex.app.customBus.fragment.child.order;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.view.CheckableTabTextView;

public class SpecialOrderFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as cleared; unbind checks this value first.
   */
  private SpecialOrderFragment target;

  /**
   * This field and the next two hold the clickable tab views, so their listeners can be removed in
   * unbind.
   */
  private View view7f090421;

  private View view7f090420;

  private View view7f090422;

  @UiThread
  public SpecialOrderFragment_ViewBinding(final SpecialOrderFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the given description if the id is missing or the view has a
    // different type, so a broken layout fails during binding.
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_left, "field 'tv_tab_left' and method 'onClick'");
    target.tv_tab_left = Utils.castView(view, R.id.tv_tab_left, "field 'tv_tab_left'", CheckableTabTextView.class);
    view7f090421 = view;
    // Clicks that arrive in quick succession after an accepted one are ignored, so rapid taps
    // produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_center, "field 'tv_tab_center' and method 'onClick'");
    target.tv_tab_center = Utils.castView(view, R.id.tv_tab_center, "field 'tv_tab_center'", CheckableTabTextView.class);
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_right, "field 'tv_tab_right' and method 'onClick'");
    target.tv_tab_right = Utils.castView(view, R.id.tv_tab_right, "field 'tv_tab_right'", CheckableTabTextView.class);
    view7f090422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialOrderFragment target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_tab = null;
    target.tv_tab_left = null;
    target.tv_tab_center = null;
    target.tv_tab_right = null;
    target.vp_main = null;

    // Setting the listener to null removes the tab view's reference back to the fragment.
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
    view7f090422.setOnClickListener(null);
    view7f090422 = null;
  }
}
