/*
 * Binds TravelAsqActivity's loading overlay, empty-state text, home and company selectors, two
 * time fields and submit button through ButterKnife. Five of these views also get a debouncing
 * click listener that forwards to the activity's one onClick, so the activity picks the action
 * from the clicked view's id. Each clickable view is held in its own field here so unbind can
 * detach its listener after nulling the activity's fields. Bind once the content view is set, and
 * unbind exactly once.
 */
package com.jalrorex.app.customBus.activity.home.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class TravelAsqActivity_ViewBinding implements Unbinder {
  private TravelAsqActivity target;

  /**
   * Holds the same view as target.ll_home. It is needed because unbind clears the activity field
   * before detaching the listener.
   */
  private View llHomeView;

  private View tvCompanyView;

  private View tvGoTimeView;

  private View tvBackTimeView;

  private View btnCommitView;

  @UiThread
  public TravelAsqActivity_ViewBinding(TravelAsqActivity target) {
    // Uses the decor view as the search root. Without an inflated layout, the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelAsqActivity_ViewBinding(final TravelAsqActivity target, View source) {
    this.target = target;

    View view;
    target.rel_base_loading = Utils.findRequiredViewAsType(source, R.id.rel_base_loading, "field 'rel_base_loading'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
    // Clickable views are found untyped and then cast, so a wrong class raises an error naming the
    // field while the untyped reference is reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onClick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_home and iv_home are bound for display only and get no listener here.
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onClick'");
    target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_time, "field 'tv_go_time' and method 'onClick'");
    target.tv_go_time = Utils.castView(view, R.id.tv_go_time, "field 'tv_go_time'", TextView.class);
    tvGoTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_time, "field 'tv_back_time' and method 'onClick'");
    target.tv_back_time = Utils.castView(view, R.id.tv_back_time, "field 'tv_back_time'", TextView.class);
    tvBackTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // All five listeners call the same target.onClick. For example, a tap on btn_commit passes
    // that Button as clicked, and the activity branches on its id.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelAsqActivity target = this.target;
    // A second call finds target null and throws, which also keeps the listener fields below from
    // being dereferenced after they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_base_loading = null;
    target.progress_bar = null;
    target.tv_null = null;
    target.ll_home = null;
    target.tv_home = null;
    target.iv_home = null;
    target.tv_company = null;
    target.tv_go_time = null;
    target.tv_back_time = null;
    target.btn_commit = null;

    // Each stored view is detached and dropped so the anonymous listeners, which capture target,
    // no longer link the activity to the view tree.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvGoTimeView.setOnClickListener(null);
    tvGoTimeView = null;
    tvBackTimeView.setOnClickListener(null);
    tvBackTimeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
