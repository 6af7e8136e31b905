/*
 * Assigns six required views to PositionActivity fields, including an AMap MapView and an
 * EasyRecyclerView. The one-argument form looks them up under the window's decor view. No
 * listeners are attached, so unbind only clears the target and the six fields.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

/**
 * Binds the six views of PositionActivity by id. The search field carries the id btn_search.
 */
public class PositionActivity_ViewBinding implements Unbinder {
  private PositionActivity target;

  @UiThread
  public PositionActivity_ViewBinding(PositionActivity target) {
    // The content view must already be set, because each lookup below throws when its id is
    // absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionActivity_ViewBinding(PositionActivity target, View source) {
    this.target = target;

    // If the view under id map is not a MapView, this line throws before any other field is
    // assigned.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rv_position = Utils.findRequiredViewAsType(source, R.id.rv_position, "field 'rv_position'", EasyRecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'et_search'", EditText.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.img_position_center = Utils.findRequiredViewAsType(source, R.id.img_position_center, "field 'img_position_center'", ImageView.class);
    target.pb_position = Utils.findRequiredViewAsType(source, R.id.pb_position, "field 'pb_position'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionActivity target = this.target;
    // unbind can run only once: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rv_position = null;
    target.et_search = null;
    target.iv_back = null;
    target.img_position_center = null;
    target.pb_position = null;
  }
}
