/*
 * Connects ServiceAccordActivity's two annotated fields to views found by id, and clears them
 * again on unbind.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class ServiceAccordActivity_ViewBinding implements Unbinder {
  private ServiceAccordActivity target;

  @UiThread
  public ServiceAccordActivity_ViewBinding(ServiceAccordActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAccordActivity_ViewBinding(ServiceAccordActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView; the quoted text names the field in
    // that error.
    target.wb_user_know = Utils.findRequiredViewAsType(source, R.id.wb_user_know, "field 'wb_user_know'", WebView.class);
    target.tv_know = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tv_know'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAccordActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_user_know = null;
    target.tv_know = null;
  }
}
