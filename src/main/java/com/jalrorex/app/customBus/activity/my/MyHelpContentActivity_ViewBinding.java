/*
 * Fills the help-detail screen's title-bar views, a TextView and a WebView into
 * MyHelpContentActivity's fields, and unbind nulls them. The one-argument constructor binds from
 * the window's decor view. Unbind may run only once, because it first takes and nulls the stored
 * target.
 */
package com.jalrorex.app.customBus.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class MyHelpContentActivity_ViewBinding implements Unbinder {
  private MyHelpContentActivity target;

  @UiThread
  public MyHelpContentActivity_ViewBinding(MyHelpContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHelpContentActivity_ViewBinding(MyHelpContentActivity target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming its field if the id is missing or has
    // another view class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_help_detail = Utils.findRequiredViewAsType(source, R.id.tv_help_detail, "field 'tv_help_detail'", TextView.class);
    // The WebView must exist in the layout as well as the detail TextView, since both lookups are
    // required.
    target.wv_help_detail = Utils.findRequiredViewAsType(source, R.id.wv_help_detail, "field 'wv_help_detail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHelpContentActivity target = this.target;
    // The local copy lets the fields below be cleared after this.target is nulled. A repeated call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.fl_tab = null;
    target.tv_title = null;
    target.tv_help_detail = null;
    target.wv_help_detail = null;
  }
}
