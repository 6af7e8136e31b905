/*
 * Binds MyAddressSearchActivity's four view fields to views found under a root view, and clears
 * them again on unbind. The binding happens inside the constructor, and unbind may be called only
 * once.
 */
package com.jalrorex.app.customBus.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

public class MyAddressSearchActivity_ViewBinding implements Unbinder {
  private MyAddressSearchActivity target;

  @UiThread
  public MyAddressSearchActivity_ViewBinding(MyAddressSearchActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressSearchActivity_ViewBinding(MyAddressSearchActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Each lookup throws if its view is missing or has the wrong type. Note that et_search is
    // bound to the id btn_search.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'et_search'", EditText.class);
    target.pb_position_query = Utils.findRequiredViewAsType(source, R.id.pb_position_query, "field 'pb_position_query'", ProgressBar.class);
    target.rv_position = Utils.findRequiredViewAsType(source, R.id.rv_position, "field 'rv_position'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressSearchActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_search = null;
    target.pb_position_query = null;
    target.rv_position = null;
  }
}
