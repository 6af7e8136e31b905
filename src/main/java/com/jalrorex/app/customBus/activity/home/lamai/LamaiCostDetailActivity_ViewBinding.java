/*
 * Finds twelve views of LamaiCostDetailActivity by id and assigns them to its fields, among them
 * an AMap MapView and a DefinedListView. Nothing here sets listeners. Every lookup is required and
 * throws if an id is absent or the view has another type. unbind runs once and nulls the same
 * twelve fields.
 */
package com.jalrorex.app.customBus.activity.home.lamai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jalrorex.app.R;
import com.jalrorex.app.customBus.view.DefinedListView;

/**
 * ButterKnife binding for LamaiCostDetailActivity: looks up its bound views.
 */
public class LamaiCostDetailActivity_ViewBinding implements Unbinder {
  private LamaiCostDetailActivity target;

  @UiThread
  public LamaiCostDetailActivity_ViewBinding(LamaiCostDetailActivity target) {
    // Delegates with the window's decor view as root, so it works only once the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LamaiCostDetailActivity_ViewBinding(LamaiCostDetailActivity target, View source) {
    this.target = target;

    // Lookups run in the order written. A failure partway leaves the earlier fields set and the
    // later ones null.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tv_count_mileage = Utils.findRequiredViewAsType(source, R.id.tv_count_mileage, "field 'tv_count_mileage'", TextView.class);
    target.tv_trip_type = Utils.findRequiredViewAsType(source, R.id.tv_trip_type, "field 'tv_trip_type'", TextView.class);
    target.tv_count_money = Utils.findRequiredViewAsType(source, R.id.tv_count_money, "field 'tv_count_money'", TextView.class);
    target.tv_calculate_money = Utils.findRequiredViewAsType(source, R.id.tv_calculate_money, "field 'tv_calculate_money'", TextView.class);
    target.lv_cost = Utils.findRequiredViewAsType(source, R.id.lv_cost, "field 'lv_cost'", DefinedListView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LamaiCostDetailActivity target = this.target;
    // Guards against a second unbind: target is already null once the first call has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order.
    target.iv_back = null;
    target.tv_title = null;
    target.iv_right = null;
    target.tv_right = null;
    target.rel_right = null;
    target.mMapView = null;
    target.tv_count_mileage = null;
    target.tv_trip_type = null;
    target.tv_count_money = null;
    target.tv_calculate_money = null;
    target.lv_cost = null;
    target.fl_tab = null;
  }
}
