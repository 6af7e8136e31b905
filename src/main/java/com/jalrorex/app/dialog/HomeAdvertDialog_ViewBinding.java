/*
 * Connects HomeAdvertDialog to its layout. iv_advert is stored in the ivAdvert field and also gets
 * a click listener, while iv_close only gets a listener. Both clicks go to onViewClicked, which
 * tells them apart by view id. The one-argument constructor uses the dialog window's decor view as
 * the search root, and both views are kept in fields so unbind can detach their listeners.
 */
package com.jalrorex.app.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.widget.CustomRoundAngleImageView;

public class HomeAdvertDialog_ViewBinding implements Unbinder {
  private HomeAdvertDialog target;

  private View ivAdvertView;

  private View ivCloseView;

  @UiThread
  public HomeAdvertDialog_ViewBinding(HomeAdvertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAdvertDialog_ViewBinding(final HomeAdvertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_advert, "field 'ivAdvert' and method 'onViewClicked'");
    target.ivAdvert = Utils.castView(view, R.id.iv_advert, "field 'ivAdvert'", CustomRoundAngleImageView.class);
    ivAdvertView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdvertDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdvert = null;

    ivAdvertView.setOnClickListener(null);
    ivAdvertView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
