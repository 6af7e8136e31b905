/*
 * Looks up the activity's content container and empty-state image by id under a root view and
 * stores them in its fields; unbind clears those fields and the stored activity.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class LamaiCarSceneryActivity_ViewBinding implements Unbinder {
  private LamaiCarSceneryActivity target;

  @UiThread
  public LamaiCarSceneryActivity_ViewBinding(LamaiCarSceneryActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LamaiCarSceneryActivity_ViewBinding(LamaiCarSceneryActivity target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LamaiCarSceneryActivity target = this.target;
    // A second unbind call throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.iv_null = null;
  }
}
