/*
 * Binds the trip detail views into TripDetailActivity fields and connects the cancel and e-ticket
 * buttons to target.onClickViews. bind finds each required view by id, casts it and stores it. The
 * two button views also get a DebouncingOnClickListener, which collapses rapid repeated taps into
 * one call. unbind nulls the nine fields.
 */
package com.jalrorex.app.ui.activity.ride;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class TripDetailActivity$$ViewBinder<T extends TripDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_rideTime, "field 'tv_rideTime'");
    target.tv_rideTime = finder.castView(view, R.id.tv_rideTime, "field 'tv_rideTime'");
    view = finder.findRequiredView(source, R.id.img_start_end, "field 'img_start_end'");
    target.img_start_end = finder.castView(view, R.id.img_start_end, "field 'img_start_end'");
    // The layout ids tv_start_point and tv_end_point fill the camel-case fields tv_startPoint and
    // tv_endPoint.
    view = finder.findRequiredView(source, R.id.tv_start_point, "field 'tv_startPoint'");
    target.tv_startPoint = finder.castView(view, R.id.tv_start_point, "field 'tv_startPoint'");
    view = finder.findRequiredView(source, R.id.tv_end_point, "field 'tv_endPoint'");
    target.tv_endPoint = finder.castView(view, R.id.tv_end_point, "field 'tv_endPoint'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    // The description names both the field and the method, because without this view neither the
    // field nor the click handler can be set up.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClickViews'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    // target is final so this listener can capture it. The click goes to onClickViews, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_eticket, "field 'btn_eticket' and method 'onClickViews'");
    target.btn_eticket = finder.castView(view, R.id.btn_eticket, "field 'btn_eticket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_map_box, "field 'll_map_box'");
    target.ll_map_box = finder.castView(view, R.id.ll_map_box, "field 'll_map_box'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the button views.
   */
  @Override
  public void unbind(T target) {
    target.tv_rideTime = null;
    target.img_start_end = null;
    target.tv_startPoint = null;
    target.tv_endPoint = null;
    target.ll_price = null;
    target.tv_price = null;
    target.btn_cancel = null;
    target.btn_eticket = null;
    target.ll_map_box = null;
  }
}
