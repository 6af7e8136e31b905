/*
 * Binds MyShareActivity's header and share views by id, routes clicks on the two share views to
 * onClickViews, and undoes all of it in unbind. The two clickable views are kept in fields so
 * unbind can remove their listeners after the activity's fields are cleared.
 */
package com.jalrorex.app.customBus.activity.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrorex.app.R;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  private View weixiFriendView;
  private View friendGroupView;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Searches the window decor view, which only holds the layout after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_tab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'fl_tab'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_weixi_friend, "field 'tvWeixiFriend' and method 'onClickViews'");
    target.tvWeixiFriend = Utils.castView(view, R.id.tv_weixi_friend, "field 'tvWeixiFriend'", TextView.class);
    weixiFriendView = view;
    // Rapid repeat clicks are dropped before reaching onClickViews, so one tap starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend_group, "field 'tvFriendGroup' and method 'onClickViews'");
    target.tvFriendGroup = Utils.castView(view, R.id.tv_friend_group, "field 'tvFriendGroup'", TextView.class);
    friendGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.fl_tab = null;
    target.tvWeixiFriend = null;
    target.tvFriendGroup = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    weixiFriendView.setOnClickListener(null);
    weixiFriendView = null;
    friendGroupView.setOnClickListener(null);
    friendGroupView = null;
  }
}
