/*
 * Connects the trip detail layout to its activity. bind looks up eleven ids in source, casts each
 * view into the matching field of target, and attaches the one click handler. unbind nulls the
 * same eleven fields, and bind must run before the activity reads any of them.
 */
package com.jalrorex.app.ui.z_company.activity.ride;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class TripDetailComActivity$$ViewBinder<T extends TripDetailComActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, if an id is missing from source,
    // so a layout lacking any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_rideTime, "field 'tv_rideTime'");
    target.tv_rideTime = finder.castView(view, R.id.tv_rideTime, "field 'tv_rideTime'");
    view = finder.findRequiredView(source, R.id.tv_rideAddress, "field 'tv_rideAddress'");
    target.tv_rideAddress = finder.castView(view, R.id.tv_rideAddress, "field 'tv_rideAddress'");
    view = finder.findRequiredView(source, R.id.img_station, "field 'img_station'");
    target.img_station = finder.castView(view, R.id.img_station, "field 'img_station'");
    view = finder.findRequiredView(source, R.id.tv_start_point, "field 'tv_start_point'");
    target.tv_start_point = finder.castView(view, R.id.tv_start_point, "field 'tv_start_point'");
    view = finder.findRequiredView(source, R.id.tv_end_point, "field 'tv_end_point'");
    target.tv_end_point = finder.castView(view, R.id.tv_end_point, "field 'tv_end_point'");
    view = finder.findRequiredView(source, R.id.ll_ticket, "field 'll_ticket'");
    target.ll_ticket = finder.castView(view, R.id.ll_ticket, "field 'll_ticket'");
    view = finder.findRequiredView(source, R.id.tv_riding_calendar, "field 'tv_riding_calendar'");
    target.tv_riding_calendar = finder.castView(view, R.id.tv_riding_calendar, "field 'tv_riding_calendar'");
    view = finder.findRequiredView(source, R.id.ll_map_box, "field 'll_map_box'");
    target.ll_map_box = finder.castView(view, R.id.ll_map_box, "field 'll_map_box'");
    // The book-seat row is both a field and the click target, so its description names both uses
    // for the error a missing view would raise.
    view = finder.findRequiredView(source, R.id.rl_book_seat, "field 'rl_book_seat' and method 'onClick'");
    target.rl_book_seat = finder.castView(view, R.id.rl_book_seat, "field 'rl_book_seat'");
    // DebouncingOnClickListener ignores further clicks until the runnable it posts to the view
    // re-enables it, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book_seat, "field 'tv_book_seat'");
    target.tv_book_seat = finder.castView(view, R.id.tv_book_seat, "field 'tv_book_seat'");
    view = finder.findRequiredView(source, R.id.tv_ticket_msg, "field 'tv_ticket_msg'");
    target.tv_ticket_msg = finder.castView(view, R.id.tv_ticket_msg, "field 'tv_ticket_msg'");
  }

  /**
   * Nulls the fields bind set; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.tv_rideTime = null;
    target.tv_rideAddress = null;
    target.img_station = null;
    target.tv_start_point = null;
    target.tv_end_point = null;
    target.ll_ticket = null;
    target.tv_riding_calendar = null;
    target.ll_map_box = null;
    target.rl_book_seat = null;
    target.tv_book_seat = null;
    target.tv_ticket_msg = null;
  }
}
