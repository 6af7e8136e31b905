/*
 * Looks up the fragment's frame, news list and refresh layout by id in the inflated root and
 * stores them in HomeFragment's fields; unbind nulls them again. A missing id or a mismatched view
 * class throws during construction, and a second unbind call throws.
 */
package com.jalrorex.app.ui.component.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", FrameLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is cleared before the fields, any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flView = null;
    target.rvNews = null;
    target.srlRefresh = null;
  }
}
