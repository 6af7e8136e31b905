/*
 * Binds NormalSearchResultActivity's recommendListView through ButterKnife's Unbinder contract.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * lsv_result and throws if that view is missing or is not a ListView. unbind clears the field and
 * may run only once.
 */
package com.jalrorex.app.ui.activity.normal;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class NormalSearchResultActivity_ViewBinding implements Unbinder {
  private NormalSearchResultActivity target;
  @UiThread
  public NormalSearchResultActivity_ViewBinding(NormalSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public NormalSearchResultActivity_ViewBinding(NormalSearchResultActivity target, View source) {
    this.target = target;
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.lsv_result, "field 'recommendListView'", ListView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    NormalSearchResultActivity target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
      target.recommendListView = null;
  }
}
