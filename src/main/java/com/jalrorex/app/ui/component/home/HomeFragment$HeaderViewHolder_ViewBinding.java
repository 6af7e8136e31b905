/*
 * Looks up the five header views by id in a given root view and stores them in the matching fields
 * of a HomeFragment.HeaderViewHolder; unbind later clears the same fields. The constructor must
 * run before the holder's fields are read, and a second unbind call throws.
 */
package com.jalrorex.app.ui.component.home;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.jalrorex.app.R;
import com.jalrorex.app.widget.VerticalTextview;

public class HomeFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.HeaderViewHolder target;

  @UiThread
  public HomeFragment$HeaderViewHolder_ViewBinding(HomeFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when source has no view with the id or the view is not of the requested
    // class, so a layout missing any of these ids cannot be bound.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.rvRouteView = Utils.findRequiredViewAsType(source, R.id.rv_route_view, "field 'rvRouteView'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.vpRoll = Utils.findRequiredViewAsType(source, R.id.vp_roll, "field 'vpRoll'", RollPagerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", VerticalTextview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.btnSearch = null;
    target.rvRouteView = null;
    target.rvType = null;
    target.vpRoll = null;
    target.tvTip = null;
  }
}
