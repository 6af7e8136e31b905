/*
 * Binds twelve views of the e-ticket screen to SchoolETicketActivity's fields, and clears them on
 * unbind. bind looks up each resource id in the source, requiring it to exist, and casts it to the
 * field's type. Several ids use different spellings from their fields: tv_start_time fills
 * tv_startTime, tv_need_time fills tv_needTime, and tv_time fills ledTextView. unbind nulls the
 * same twelve fields.
 */
package com.jalrorex.app.ui.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorex.app.R;
import com.jalrorex.app.ui.view.LEDTextView;

public class SchoolETicketActivity$$ViewBinder<T extends SchoolETicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The ids use underscores, but the fields are camel-cased. Renaming either side means changing
    // both the id and the quoted field name here.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_startTime'");
    target.tv_startTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_startTime'");
    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tv_startAddress'");
    target.tv_startAddress = (TextView) finder.castView(view, R.id.tv_start_address, "field 'tv_startAddress'");
    view = finder.findRequiredView(source, R.id.tv_routeNo, "field 'tv_routeNo'");
    target.tv_routeNo = (TextView) finder.castView(view, R.id.tv_routeNo, "field 'tv_routeNo'");
    view = finder.findRequiredView(source, R.id.tv_need_time, "field 'tv_needTime'");
    target.tv_needTime = (TextView) finder.castView(view, R.id.tv_need_time, "field 'tv_needTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_endTime'");
    target.tv_endTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_endTime'");
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tv_endAddress'");
    target.tv_endAddress = (TextView) finder.castView(view, R.id.tv_end_address, "field 'tv_endAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_IdCard, "field 'tv_IdCard'");
    target.tv_IdCard = (TextView) finder.castView(view, R.id.tv_IdCard, "field 'tv_IdCard'");
    view = finder.findRequiredView(source, R.id.tv_vehicle, "field 'tv_vehicle'");
    target.tv_vehicle = (TextView) finder.castView(view, R.id.tv_vehicle, "field 'tv_vehicle'");
    // Here the tv_time id fills ledTextView. The view in the layout must therefore be an
    // LEDTextView, or castView fails.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'ledTextView'");
    target.ledTextView = (LEDTextView) finder.castView(view, R.id.tv_time, "field 'ledTextView'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls each field that bind set, twelve in all.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_startTime = null;
    target.tv_startAddress = null;
    target.tv_routeNo = null;
    target.tv_needTime = null;
    target.tv_endTime = null;
    target.tv_endAddress = null;
    target.tv_name = null;
    target.tv_IdCard = null;
    target.tv_vehicle = null;
    target.ledTextView = null;
  }
}
