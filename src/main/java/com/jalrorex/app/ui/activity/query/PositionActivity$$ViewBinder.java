/*
 * Connects PositionActivity's four view fields to their layout views: bind looks up each required
 * view by id in the source and casts it into the matching target field, and unbind sets the same
 * four fields back to null so the activity no longer holds the views.
 */
package com.jalrorex.app.ui.activity.query;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class PositionActivity$$ViewBinder<T extends PositionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so each of
    // these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.img_position_center, "field 'img_position_center'");
    target.img_position_center = finder.castView(view, R.id.img_position_center, "field 'img_position_center'");
    view = finder.findRequiredView(source, R.id.rv_position, "field 'rv_position'");
    target.rv_position = finder.castView(view, R.id.rv_position, "field 'rv_position'");
    view = finder.findRequiredView(source, R.id.pb_position, "field 'pb_position'");
    target.pb_position = finder.castView(view, R.id.pb_position, "field 'pb_position'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.img_position_center = null;
    target.rv_position = null;
    target.pb_position = null;
  }
}
