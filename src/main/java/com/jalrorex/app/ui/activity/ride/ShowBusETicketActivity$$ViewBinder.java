/*
 * Binds the views of the bus e-ticket screen into fields of ShowBusETicketActivity. bind looks up
 * each required view by resource id in the source, casts it to the field's declared type and
 * stores it on the target, and unbind sets those same ten fields back to null. bind has to run
 * before the activity touches any of these fields. The quoted descriptions are only used in the
 * error raised when a view is missing or has the wrong type.
 */
package com.jalrorex.app.ui.activity.ride;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;
import com.jalrorex.app.ui.view.LEDTextView;

public class ShowBusETicketActivity$$ViewBinder<T extends ShowBusETicketActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tv_start_address'");
    target.tv_start_address = finder.castView(view, R.id.tv_start_address, "field 'tv_start_address'");
    view = finder.findRequiredView(source, R.id.tv_routeNo, "field 'tv_routeNo'");
    target.tv_routeNo = finder.castView(view, R.id.tv_routeNo, "field 'tv_routeNo'");
    view = finder.findRequiredView(source, R.id.tv_need_time, "field 'tv_need_time'");
    target.tv_need_time = finder.castView(view, R.id.tv_need_time, "field 'tv_need_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tv_end_address'");
    target.tv_end_address = finder.castView(view, R.id.tv_end_address, "field 'tv_end_address'");
    view = finder.findRequiredView(source, R.id.tv_vehicle, "field 'tv_vehicle'");
    target.tv_vehicle = finder.castView(view, R.id.tv_vehicle, "field 'tv_vehicle'");
    // The layout id tv_time fills the field ledTextView, so the view with that id must be an
    // LEDTextView or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'ledTextView'");
    target.ledTextView = finder.castView(view, R.id.tv_time, "field 'ledTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so the activity stops holding these views once it
    // is unbound.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_start_time = null;
    target.tv_start_address = null;
    target.tv_routeNo = null;
    target.tv_need_time = null;
    target.tv_end_time = null;
    target.tv_end_address = null;
    target.tv_vehicle = null;
    target.ledTextView = null;
  }
}
