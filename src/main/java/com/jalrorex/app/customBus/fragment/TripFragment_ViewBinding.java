/*
 * Fills TripFragment's title-bar views, tips text, LoadSupView list and tab frame from a given
 * root view, and unbind nulls them. There is no decor-view constructor, so the caller must supply
 * the fragment's inflated view. A second unbind throws.
 */
package com.jalrorex.app.customBus.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.view.LoadSupView;

/**
 * ButterKnife binding for TripFragment: looks up its bound views.
 */
public class TripFragment_ViewBinding implements Unbinder {
  private TripFragment target;

  /**
   * source should be the fragment's own view. Any id below missing from it throws
   * IllegalStateException naming the field.
   */
  @UiThread
  public TripFragment_ViewBinding(TripFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // The field mRv is filled from id rv and must be a LoadSupView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadSupView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFragment target = this.target;
    // The first unbind nulls target, so a repeat reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.rel_right = null;
    target.iv_right = null;
    target.tv_tips = null;
    target.tv_right = null;
    target.mRv = null;
    target.fl_tab = null;
  }
}
