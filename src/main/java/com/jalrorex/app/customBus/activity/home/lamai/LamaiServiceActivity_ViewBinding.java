/*
 * Connects LamaiServiceActivity's bound fields and its click handler to views found under a root
 * view, and clears them again in unbind. If a view is missing or has the wrong type, binding fails
 * at once through ButterKnife's required-view lookups.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class LamaiServiceActivity_ViewBinding implements Unbinder {
  private LamaiServiceActivity target;

  private View btnAgreeView;

  @UiThread
  public LamaiServiceActivity_ViewBinding(LamaiServiceActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LamaiServiceActivity_ViewBinding(final LamaiServiceActivity target, View source) {
    this.target = target;

    View view;
    target.wb_user_know = Utils.findRequiredViewAsType(source, R.id.wb_user_know, "field 'wb_user_know'", WebView.class);
    target.tv_know = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tv_know'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onClick'");
    target.btn_agree = Utils.castView(view, R.id.btn_agree, "field 'btn_agree'", Button.class);
    // Kept so that unbind can remove the listener set below.
    btnAgreeView = view;
    // Taps on btn_agree reach target.onClick through a listener that drops repeat taps arriving
    // before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LamaiServiceActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_user_know = null;
    target.tv_know = null;
    target.btn_agree = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
