/*
 * Finds the four views that CustomSpecial marks with BindView in its inflated layout and stores
 * them in its package-visible fields, and clears those fields again on unbind.
 */
package com.jalrorex.app.ui.component.custom;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class CustomSpecial_ViewBinding implements Unbinder {
  private CustomSpecial target;

  @UiThread
  public CustomSpecial_ViewBinding(CustomSpecial target) {
    // The one-argument form searches CustomSpecial itself, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public CustomSpecial_ViewBinding(CustomSpecial target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the message names the field.
    target.rel_progress = Utils.findRequiredViewAsType(source, R.id.rel_progress, "field 'rel_progress'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSpecial target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_progress = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.mRv = null;
  }
}
