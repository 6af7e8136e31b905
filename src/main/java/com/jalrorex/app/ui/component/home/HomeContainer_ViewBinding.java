/*
 * Stores the container's home list in its rvHome field and clears it again on unbind, which may
 * run only once; a second call throws.
 */
package com.jalrorex.app.ui.component.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jalrorex.app.R;

/**
 * Binds HomeContainer's list; the container is itself the root view.
 */
public class HomeContainer_ViewBinding implements Unbinder {
  private HomeContainer target;

  @UiThread
  public HomeContainer_ViewBinding(HomeContainer target) {
    this(target, target);
  }

  @UiThread
  public HomeContainer_ViewBinding(HomeContainer target, View source) {
    this.target = target;

    // Throws if the layout has no rv_home or if that view is not an EasyRecyclerView.
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHome = null;
  }
}
