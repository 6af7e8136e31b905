/*
 * Fills ten view fields of BaoMingMapActivity from its layout through ButterKnife and empties them
 * on unbind. No listeners are attached, so this object holds only the target reference. A missing
 * id or a view of the wrong class stops construction with an exception that names the field.
 */
package com.jalrorex.app.customBus.activity.home.baoming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class BaoMingMapActivity_ViewBinding implements Unbinder {
  private BaoMingMapActivity target;

  @UiThread
  public BaoMingMapActivity_ViewBinding(BaoMingMapActivity target) {
    // Uses the decor view as the search root, which covers the whole window, so setContentView
    // must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoMingMapActivity_ViewBinding(BaoMingMapActivity target, View source) {
    this.target = target;

    // If any lookup throws, construction stops there and the fields after it stay unset.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.rel_right = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'rel_right'", RelativeLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_routeNo = Utils.findRequiredViewAsType(source, R.id.tv_routeNo, "field 'tv_routeNo'", TextView.class);
    target.tv_from_to_station = Utils.findRequiredViewAsType(source, R.id.tv_from_to_station, "field 'tv_from_to_station'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.ll_map_box = Utils.findRequiredViewAsType(source, R.id.ll_map_box, "field 'll_map_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoMingMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind hits the null check and throws
    // instead of running twice.
    this.target = null;

    // After this the activity must not touch these fields, since each now holds null.
    target.iv_back = null;
    target.tv_title = null;
    target.fl_tab = null;
    target.rel_right = null;
    target.iv_right = null;
    target.tv_right = null;
    target.tv_routeNo = null;
    target.tv_from_to_station = null;
    target.tv_tag = null;
    target.ll_map_box = null;
  }
}
