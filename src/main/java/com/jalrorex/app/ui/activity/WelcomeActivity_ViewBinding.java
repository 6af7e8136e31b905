/*
 * Connects WelcomeActivity's annotated view fields and its skip-click method to the layout, and
 * undoes this on unbind. The one-argument constructor searches the activity's window decor view;
 * the other accepts any root that contains all four ids. Only the skip label gets a listener, and
 * its view is kept so that unbind can detach it.
 */
package com.jalrorex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View jumpView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.advContainer = Utils.findRequiredView(source, R.id.adv_container, "field 'advContainer'");
    view = Utils.findRequiredView(source, R.id.jump_textview, "field 'jumpTextView' and method 'clickJumpBtn'");
    target.jumpTextView = Utils.castView(view, R.id.jump_textview, "field 'jumpTextView'", TextView.class);
    jumpView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not run clickJumpBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickJumpBtn();
      }
    });
    target.ll_text_view = Utils.findRequiredViewAsType(source, R.id.ll_text_view, "field 'll_text_view'", LinearLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advContainer = null;
    target.jumpTextView = null;
    target.ll_text_view = null;
    target.rlAd = null;

    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
