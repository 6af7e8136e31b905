/*
 * Fills the notice-detail screen's title bar and two text views into MyInformContentActivity's
 * fields, and unbind clears them. The one-argument constructor searches the window's decor view,
 * so binding must follow the activity's layout. Unbind works once, because it nulls the stored
 * target before clearing the fields.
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

public class MyInformContentActivity_ViewBinding implements Unbinder {
  private MyInformContentActivity target;

  @UiThread
  public MyInformContentActivity_ViewBinding(MyInformContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformContentActivity_ViewBinding(MyInformContentActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException quoting the field if the id is missing or the view is not a
    // TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tv_info_title'", TextView.class);
    // The field and id tv_context are separate from tv_info_title, so the layout needs both.
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformContentActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.fl_tab = null;
    target.iv_back = null;
    target.tv_info_title = null;
    target.tv_context = null;
  }
}
