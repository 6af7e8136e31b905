/*
 * Fills the notice-list screen's title, tab frame, back button and LoadSupView list into
 * MyInformActivity's fields, and unbind clears them. Lookups run from the window's decor view, and
 * a second unbind throws.
 */
package com.jalrorex.app.customBus.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

public class MyInformActivity_ViewBinding implements Unbinder {
  private MyInformActivity target;

  @UiThread
  public MyInformActivity_ViewBinding(MyInformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformActivity_ViewBinding(MyInformActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The list is a LoadSupView, so the view under rv_inform must be of that class or the lookup
    // throws.
    target.rv_inform = Utils.findRequiredViewAsType(source, R.id.rv_inform, "field 'rv_inform'", LoadSupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformActivity target = this.target;
    // The first unbind nulls target, so this rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.fl_tab = null;
    target.iv_back = null;
    target.rv_inform = null;
  }
}
