/*
 * Fills ten fields of HotSearchListActivity from source by id and type, and sets no click
 * handlers. Each lookup is required, so a missing id or a wrong view class throws partway through
 * the constructor. Fields assigned before the failure stay set.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

/**
 * Binds HotSearchListActivity's fields. unbind reverses it.
 */
public class HotSearchListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * released.
   */
  private HotSearchListActivity target;

  /**
   * Every id is looked up beneath source, so source must be the root of the activity's inflated
   * layout.
   */
  @UiThread
  public HotSearchListActivity_ViewBinding(final HotSearchListActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadSupView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    target.rel_progress = Utils.findRequiredViewAsType(source, R.id.rel_progress, "field 'rel_progress'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchListActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the ten views bound above.
    target.mRv = null;
    target.iv_back = null;
    target.iv_right = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_null = null;
    target.rel_progress = null;
    target.progress_bar = null;
    target.fl_tab = null;
    target.rel_right = null;
  }
}
