/*
 * Binds six views of the cost-detail screen to fields of the target activity by resource id, and
 * clears the same fields again on unbind. bind runs each field through a lookup followed by a cast
 * to the field's type. unbind sets every one of those fields back to null.
 */
package com.jalrorex.app.ui.lamai;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.jalrorex.app.R;
import com.jalrorex.app.ui.lamai.view.DefinedListView;

public class LamaiCostDetailActivity$$ViewBinder<T extends com.jalrorex.app.ui.lamai.LamaiCostDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fetches the view by id from the source and castView converts
   * it to the field's type. The quoted field name is what appears in the error message when the
   * view cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_count_mileage, "field 'tv_count_mileage'");
    target.tv_count_mileage = finder.castView(view, R.id.tv_count_mileage, "field 'tv_count_mileage'");
    view = finder.findRequiredView(source, R.id.lv_cost, "field 'lv_cost'");
    target.lv_cost = finder.castView(view, R.id.lv_cost, "field 'lv_cost'");
    view = finder.findRequiredView(source, R.id.tv_trip_type, "field 'tv_trip_type'");
    target.tv_trip_type = finder.castView(view, R.id.tv_trip_type, "field 'tv_trip_type'");
    view = finder.findRequiredView(source, R.id.tv_calculate_money, "field 'tv_calculate_money'");
    target.tv_calculate_money = finder.castView(view, R.id.tv_calculate_money, "field 'tv_calculate_money'");
    view = finder.findRequiredView(source, R.id.tv_count_money, "field 'tv_count_money'");
    target.tv_count_money = finder.castView(view, R.id.tv_count_money, "field 'tv_count_money'");
  }

  /**
   * Nulls exactly the six fields that bind set, so the activity keeps no references to views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.tv_count_mileage = null;
    target.lv_cost = null;
    target.tv_trip_type = null;
    target.tv_calculate_money = null;
    target.tv_count_money = null;
  }
}
