/*
 * Connects QueryTransferActivity's annotated fields and click method to its layout views, and
 * clears them again on unbind. The one-argument constructor looks the views up from the activity's
 * window decor view; the two-argument one accepts any root view that holds both ids. The button
 * view is kept so that unbind can remove its click listener.
 */
package com.jalrorex.app.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimevan.basetool.view.lazy_viewpager.CustomViewPager;
import com.jalrorex.app.R;

public class QueryTransferActivity_ViewBinding implements Unbinder {
  private QueryTransferActivity target;

  private View rbQueryTransferView;

  @UiThread
  public QueryTransferActivity_ViewBinding(QueryTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryTransferActivity_ViewBinding(final QueryTransferActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", CustomViewPager.class);
    // findRequiredView fails with the quoted description when the id is missing from the source
    // view. The same view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.rb_query_transfer, "field 'rbQueryTransfer' and method 'showViewPager'");
    target.rbQueryTransfer = Utils.castView(view, R.id.rb_query_transfer, "field 'rbQueryTransfer'", RadioButton.class);
    rbQueryTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showViewPager(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryTransferActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rbQueryTransfer = null;

    rbQueryTransferView.setOnClickListener(null);
    rbQueryTransferView = null;
  }
}
