/*
 * Connects SponsorLineActivity's annotated fields to views found by id, and routes clicks on the
 * two address views, the two time views and the commit button to onClickViews. The views that get
 * listeners are also kept in this object's own fields. This lets unbind remove those listeners as
 * well as null the activity fields, and unbind may run only once.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class SponsorLineActivity_ViewBinding implements Unbinder {
  private SponsorLineActivity target;

  /**
   * These hold the clickable views so unbind can detach their listeners after the activity fields
   * are cleared.
   */
  private View tvStartAddressView;
  private View tvEndAddressView;
  private View tvGoWorkTimeView;
  private View tvGoBackTimeView;
  private View btnCommitView;

  @UiThread
  public SponsorLineActivity_ViewBinding(SponsorLineActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SponsorLineActivity_ViewBinding(final SponsorLineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // The view is found once, then cast for the field and reused for the listener; the text names
    // both the field and the method for error reports.
    view = Utils.findRequiredView(source, R.id.tv_start_address, "field 'tv_start_address' and method 'onClickViews'");
    target.tv_start_address = Utils.castView(view, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    tvStartAddressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view to onClickViews,
    // whose switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_address, "field 'tv_end_address' and method 'onClickViews'");
    target.tv_end_address = Utils.castView(view, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    tvEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_work_time, "field 'tv_go_work_time' and method 'onClickViews'");
    target.tv_go_work_time = Utils.castView(view, R.id.tv_go_work_time, "field 'tv_go_work_time'", TextView.class);
    tvGoWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_back_time, "field 'tv_go_back_time' and method 'onClickViews'");
    target.tv_go_back_time = Utils.castView(view, R.id.tv_go_back_time, "field 'tv_go_back_time'", TextView.class);
    tvGoBackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // The success message view gets a field only and no click listener.
    target.tv_sponsor_msg = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_msg, "field 'tv_sponsor_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClickViews'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorLineActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.fl_tab = null;
    target.rel_right = null;
    target.iv_right = null;
    target.tv_right = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_go_work_time = null;
    target.tv_go_back_time = null;
    target.tv_sponsor_msg = null;
    target.btn_commit = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // captured as target.
    tvStartAddressView.setOnClickListener(null);
    tvStartAddressView = null;
    tvEndAddressView.setOnClickListener(null);
    tvEndAddressView = null;
    tvGoWorkTimeView.setOnClickListener(null);
    tvGoWorkTimeView = null;
    tvGoBackTimeView.setOnClickListener(null);
    tvGoBackTimeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
