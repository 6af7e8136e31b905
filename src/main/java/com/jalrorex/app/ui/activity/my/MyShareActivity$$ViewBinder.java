/*
 * Binds MyShareActivity's two share labels by id and sends taps on either to onClickViews through
 * a debouncing listener; unbind nulls both fields.
 */
package com.jalrorex.app.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrorex.app.R;

public class MyShareActivity$$ViewBinder<T extends MyShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with a message that names both the field and the click method.
    view = finder.findRequiredView(source, R.id.tv_weixi_friend, "field 'tvWeixiFriend' and method 'onClickViews'");
    target.tvWeixiFriend = finder.castView(view, R.id.tv_weixi_friend, "field 'tvWeixiFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friend_group, "field 'tvFriendGroup' and method 'onClickViews'");
    target.tvFriendGroup = finder.castView(view, R.id.tv_friend_group, "field 'tvFriendGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.tvWeixiFriend = null;
    target.tvFriendGroup = null;
  }
}
