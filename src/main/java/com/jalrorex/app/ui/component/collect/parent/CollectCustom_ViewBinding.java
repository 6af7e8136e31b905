/*
 * Uses ButterKnife to bind CollectCustom's three radio buttons and its pager, sending each
 * button's clicks to showViewPager and undoing all of this on unbind. The button views are kept in
 * fields so that unbind can remove their listeners.
 */
package com.jalrorex.app.ui.component.collect.parent;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class CollectCustom_ViewBinding implements Unbinder {
  private CollectCustom target;

  private View rbHistoryView;
  private View rbCollectView;
  private View rbBaoMingView;

  @UiThread
  public CollectCustom_ViewBinding(CollectCustom target) {
    // The target serves as the search root, so CollectCustom must be a View containing all four
    // ids.
    this(target, target);
  }

  @UiThread
  public CollectCustom_ViewBinding(final CollectCustom target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView checks
    // that the view really is a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_history, "field 'rb_history' and method 'showViewPager'");
    target.rb_history = Utils.castView(view, R.id.rb_history, "field 'rb_history'", RadioButton.class);
    rbHistoryView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. castParam hands the clicked view to
    // showViewPager as a RadioButton, whose id picks the page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_collect, "field 'rb_collect' and method 'showViewPager'");
    target.rb_collect = Utils.castView(view, R.id.rb_collect, "field 'rb_collect'", RadioButton.class);
    rbCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bao_ming, "field 'rb_bao_ming' and method 'showViewPager'");
    target.rb_bao_ming = Utils.castView(view, R.id.rb_bao_ming, "field 'rb_bao_ming'", RadioButton.class);
    rbBaoMingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewPager(Utils.castParam(p0, "doClick", 0, "showViewPager", 0, RadioButton.class));
      }
    });
    target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCustom target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_history = null;
    target.rb_collect = null;
    target.rb_bao_ming = null;
    target.vp_main = null;

    // Removing the listeners releases the anonymous listeners, each of which holds a reference to
    // target.
    rbHistoryView.setOnClickListener(null);
    rbHistoryView = null;
    rbCollectView.setOnClickListener(null);
    rbCollectView = null;
    rbBaoMingView.setOnClickListener(null);
    rbBaoMingView = null;
  }
}
