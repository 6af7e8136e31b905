/*
 * Fills the e-ticket screen's fields: an LEDTextView, the departure and arrival time and address
 * texts, route, duration, vehicle, passenger name and ID texts, and the passenger container.
 * Unbind nulls every field. Lookups start from the window's decor view, so the activity's layout
 * must be set first. The stored target both marks the binding as live and makes a second unbind
 * throw.
 */
package com.jalrorex.app.customBus.activity.trip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;
import com.jalrorex.app.customBus.view.LEDTextView;

/**
 * ButterKnife binding for ShowETicketActivity: looks up its bound views.
 */
public class ShowETicketActivity_ViewBinding implements Unbinder {
  private ShowETicketActivity target;

  @UiThread
  public ShowETicketActivity_ViewBinding(ShowETicketActivity target) {
    // The decor view is the whole window, so every id below must be reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowETicketActivity_ViewBinding(ShowETicketActivity target, View source) {
    this.target = target;

    // The field ledTextView is filled from the id tv_time, not from an id with its own name. The
    // view there must be an LEDTextView, or the lookup throws.
    target.ledTextView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'ledTextView'", LEDTextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_routeNo = Utils.findRequiredViewAsType(source, R.id.tv_routeNo, "field 'tv_routeNo'", TextView.class);
    target.tv_need_time = Utils.findRequiredViewAsType(source, R.id.tv_need_time, "field 'tv_need_time'", TextView.class);
    target.tv_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tv_vehicle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Like every line here, this throws IllegalStateException naming its field if tv_idCard is
    // missing or is not a TextView.
    target.tv_idCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tv_idCard'", TextView.class);
    // ll_passenger must be a LinearLayout in the layout, since the cast is to that class.
    target.ll_passenger = Utils.findRequiredViewAsType(source, R.id.ll_passenger, "field 'll_passenger'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowETicketActivity target = this.target;
    // The local copy keeps the activity reachable for the clearing below after this.target is
    // nulled. A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ledTextView = null;
    target.tv_start_time = null;
    target.tv_start_address = null;
    target.tv_end_time = null;
    target.tv_end_address = null;
    target.tv_routeNo = null;
    target.tv_need_time = null;
    target.tv_vehicle = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_idCard = null;
    target.ll_passenger = null;
  }
}
