/*
 * Connects WayLineActivity to its layout. Each annotated field is looked up by id under a root
 * view and cast to its declared type, and the back button, merchant card and map link get click
 * listeners that call onViewClicked. unbind undoes this once, nulling the fields and removing the
 * listeners.
 */
package com.jalrorex.app.ui.activity.normal.wayline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.youth.banner.Banner;

public class WayLineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private WayLineActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View viewLlAd;
  private View viewIvBack;
  private View viewTvMap;

  @UiThread
  public WayLineActivity_ViewBinding(WayLineActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WayLineActivity_ViewBinding(final WayLineActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception naming the field or method when the id is missing or the
    // view has another type, so layout mismatches surface at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLine = Utils.findRequiredViewAsType(source, R.id.rv_line, "field 'rvLine'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // ll_ad is both a field and a click target, so it is found once as a plain View, cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ll_ad, "field 'llAd' and method 'onViewClicked'");
    target.llAd = Utils.castView(view, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    viewLlAd = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thumbnailImageview = Utils.findRequiredViewAsType(source, R.id.thumbnail_imageview, "field 'thumbnailImageview'", ImageView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.addressTextview = Utils.findRequiredViewAsType(source, R.id.address_textview, "field 'addressTextview'", TextView.class);
    target.flagsTextview = Utils.findRequiredViewAsType(source, R.id.flags_textview, "field 'flagsTextview'", TextView.class);
    target.rvLines = Utils.findRequiredViewAsType(source, R.id.rv_lines, "field 'rvLines'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "method 'onViewClicked'");
    viewTvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WayLineActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvLine = null;
    target.banner = null;
    target.llAd = null;
    target.thumbnailImageview = null;
    target.titleTextview = null;
    target.addressTextview = null;
    target.flagsTextview = null;
    target.rvLines = null;

    // Removing the listeners drops the references to the activity that their closures hold.
    viewLlAd.setOnClickListener(null);
    viewLlAd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvMap.setOnClickListener(null);
    viewTvMap = null;
  }
}
