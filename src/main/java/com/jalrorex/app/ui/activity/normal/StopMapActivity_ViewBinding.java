/*
 * ButterKnife binding for StopMapActivity. It finds the title TextView and the MapView by id and
 * assigns them to the activity's fields. It also wires the back button to onViewClicked through a
 * debouncing listener. The back view is kept so unbind can detach that listener. unbind clears the
 * fields and throws if called a second time.
 */
package com.jalrorex.app.ui.activity.normal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.jalrorex.app.R;

public class StopMapActivity_ViewBinding implements Unbinder {
  private StopMapActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public StopMapActivity_ViewBinding(StopMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StopMapActivity_ViewBinding(final StopMapActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after the previous
    // one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StopMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.tvTitle = null;
      target.mapView = null;

    // Removing the listener drops the last reference this binding's click handler holds to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
