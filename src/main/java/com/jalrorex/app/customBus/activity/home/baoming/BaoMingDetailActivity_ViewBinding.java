/*
 * Connects BaoMingDetailActivity to four views in its layout with ButterKnife. The constructor
 * looks each view up by resource id, checks its class and stores it in the activity's field, and
 * unbind clears those fields again. Construction must come after the layout is in place, and
 * unbind may be called only once.
 */
package com.jalrorex.app.customBus.activity.home.baoming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class BaoMingDetailActivity_ViewBinding implements Unbinder {
  private BaoMingDetailActivity target;

  @UiThread
  public BaoMingDetailActivity_ViewBinding(BaoMingDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoMingDetailActivity_ViewBinding(BaoMingDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoMingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.fl_tab = null;
    target.lv = null;
  }
}
