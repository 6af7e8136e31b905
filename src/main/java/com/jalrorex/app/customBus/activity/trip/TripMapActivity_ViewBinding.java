/*
 * Fills the trip-map screen's title-bar views, the map container and the route texts into
 * TripMapActivity's fields. It also routes clicks on the ticket button to the activity's onClick.
 * Unbind nulls the fields and detaches that click listener. The saved button reference is what
 * lets unbind remove the listener.
 */
package com.jalrorex.app.customBus.activity.trip;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

/**
 * ButterKnife binding for TripMapActivity: looks up its bound views and routes clicks on btn_ticket to onClick.
 */
public class TripMapActivity_ViewBinding implements Unbinder {
  private TripMapActivity target;

  /**
   * Keeps the ticket button outside the target so unbind can detach its listener even after the
   * activity's field is nulled.
   */
  private View view_btn_ticket;

  @UiThread
  public TripMapActivity_ViewBinding(TripMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripMapActivity_ViewBinding(final TripMapActivity target, View source) {
    this.target = target;

    // Holds the raw button view so it can be cast for the field and also get the listener.
    View view;
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.ll_map_box = Utils.findRequiredViewAsType(source, R.id.ll_map_box, "field 'll_map_box'", LinearLayout.class);
    target.tv_routeNo = Utils.findRequiredViewAsType(source, R.id.tv_routeNo, "field 'tv_routeNo'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_from_to_station = Utils.findRequiredViewAsType(source, R.id.tv_from_to_station, "field 'tv_from_to_station'", TextView.class);
    // The lookup is done untyped first because the same view is needed both as the typed field and
    // as the listener host.
    view = Utils.findRequiredView(source, R.id.btn_ticket, "field 'btn_ticket' and method 'onClick'");
    // Throws if the view under btn_ticket is not a Button. The message names the field.
    target.btn_ticket = Utils.castView(view, R.id.btn_ticket, "field 'btn_ticket'", Button.class);
    view_btn_ticket = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap
    // reaches onClick once. The anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_tab = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.rel_right = null;
    target.iv_right = null;
    target.ll_map_box = null;
    target.tv_routeNo = null;
    target.tv_tag = null;
    target.tv_from_to_station = null;
    target.btn_ticket = null;

    // The listener captures the activity, so removing it here stops the button from keeping the
    // activity reachable after unbind.
    view_btn_ticket.setOnClickListener(null);
    view_btn_ticket = null;
  }
}
