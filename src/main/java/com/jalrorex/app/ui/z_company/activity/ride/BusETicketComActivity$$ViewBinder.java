/*
 * Wires the views of the e-ticket screen to its activity. bind looks up each of fifteen layout ids
 * in source through the finder and stores the cast view in the matching field of target. unbind
 * sets those same fields back to null. bind must run before any target code touches these fields,
 * and unbind drops the view references once the screen is gone.
 */
package com.jalrorex.app.ui.z_company.activity.ride;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;
import com.jalrorex.app.ui.view.LEDTextView;

/**
 * Typed on any subclass of the ticket activity, so one binder serves that activity and any class
 * extending it.
 */
public class BusETicketComActivity$$ViewBinder<T extends BusETicketComActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted description when the id is
   * absent from source. A layout missing any of these views therefore fails here rather than later
   * through a null field, and castView fails the same way when a view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The LED field is bound to the tv_time id, so the field name and the id differ; the layout
    // must keep tv_time on an LEDTextView.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'ledTextView'");
    target.ledTextView = finder.castView(view, R.id.tv_time, "field 'ledTextView'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.ll_line_detail, "field 'll_line_detail'");
    target.ll_line_detail = finder.castView(view, R.id.ll_line_detail, "field 'll_line_detail'");
    view = finder.findRequiredView(source, R.id.ll_company_eurail, "field 'll_company_eurail'");
    target.ll_company_eurail = finder.castView(view, R.id.ll_company_eurail, "field 'll_company_eurail'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
  }

  /**
   * Clears every field that bind filled, in the same order, so a view added to one method has to
   * be added to the other as well.
   */
  @Override public void unbind(T target) {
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
    target.tv_detail = null;
    target.ll_line_detail = null;
    target.ll_company_eurail = null;
    target.iv_logo = null;
    target.tv_company_name = null;
  }
}
