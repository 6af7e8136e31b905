/*
 * Connects PositionQueryActivity's four injected view fields to ids in its layout and nulls them
 * again on unbind. The one-argument constructor uses the window's decor view as the lookup root.
 * Each lookup goes through findRequiredViewAsType, which requires the id to exist in the layout
 * and the view to have the given type.
 */
package com.jalrorex.app.customBus.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class PositionQueryActivity_ViewBinding implements Unbinder {
  private PositionQueryActivity target;

  @UiThread
  public PositionQueryActivity_ViewBinding(PositionQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionQueryActivity_ViewBinding(PositionQueryActivity target, View source) {
    this.target = target;

    target.et_position = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'et_position'", EditText.class);
    target.rv_position = Utils.findRequiredViewAsType(source, R.id.rv_position, "field 'rv_position'", EasyRecyclerView.class);
    target.pb_position_query = Utils.findRequiredViewAsType(source, R.id.pb_position_query, "field 'pb_position_query'", ProgressBar.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionQueryActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_position = null;
    target.rv_position = null;
    target.pb_position_query = null;
    target.btn_cancel = null;
  }
}
